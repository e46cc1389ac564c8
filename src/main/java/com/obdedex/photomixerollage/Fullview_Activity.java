package com.obdedex.photomixerollage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows a saved picture from the album full screen, shares it or deletes its file.
 */
public class Fullview_Activity extends Activity {

	/**
	 * Shows Global.pass_bm and acts on the file at Global.pass_st. The album sets both before it
	 * starts this screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullview);

		((ImageView) findViewById(R.id.ivfull)).setImageBitmap(Global.pass_bm);

		findViewById(R.id.btnshare).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shares the file itself, not the shown bitmap, so the path must still exist.
				Last_activity.share(Fullview_Activity.this, new File(Global.pass_st));
			}
		});

		findViewById(R.id.btndelete).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new File(Global.pass_st).delete();
				// The album is made anew, so it lists the folder without this file.
				Intent album = new Intent(getApplicationContext(), Gridview_Folder_Activity.class);
				// CLEAR_TOP also closes this screen and any others above the album.
				album.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(album);
			}
		});
	}
}
