/*
 * Shows Global.bp, the bitmap the editor leaves there, and acts on it. Save writes it as a JPEG
 * under the first free name in the album folder. Share writes it into the external cache and sends
 * it through share. Wallpaper hands it to WallpaperManager. Both file actions go through write,
 * which reports a failure with a toast and returns false so nothing further happens. The other
 * buttons open the album, go home while clearing the screens above it, or just close this screen.
 */
package com.obdedex.photomixerollage;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Result screen: shows the editor's picture from Global.bp and saves, shares it or sets it as the
 * wallpaper.
 */
public class Last_activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_activity);

		((ImageView) findViewById(R.id.ivfinal)).setImageBitmap(Global.bp);

		findViewById(R.id.ivsave).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This is the same folder that the album screen lists and that the tests read.
				File dir = new File(Environment.getExternalStorageDirectory(), Global.app_name);
				// The result of mkdirs is not checked. If the folder cannot be made, the failure
				// shows when write cannot open the file.
				dir.mkdirs();
				File file;
				// Names are tried from 1 upward. With Collage_1.jpg and Collage_2.jpg already
				// present, the loop tries 1, then 2, and stops at Collage_3.jpg. The n++ inside
				// the name moves on after each try.
				int n = 1;
				do {
					file = new File(dir, "Collage_" + n++ + ".jpg");
				} while (file.exists());
				if (write(file)) {
					Toast.makeText(getApplicationContext(), "Saved to " + file, Toast.LENGTH_LONG).show();
				}
			}
		});

		findViewById(R.id.ivshare).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The name is fixed, so each share overwrites the copy from the last one.
				File file = new File(getExternalCacheDir(), "share.jpg");
				if (write(file)) {
					share(Last_activity.this, file);
				}
			}
		});

		findViewById(R.id.ivwallpaper).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// setBitmap reports failure through IOException, which the catch turns into a
					// toast.
					WallpaperManager.getInstance(getApplicationContext()).setBitmap(Global.bp);
					Toast.makeText(getApplicationContext(), "Wallpaper set", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
					Toast.makeText(getApplicationContext(), "Wallpaper not set", Toast.LENGTH_LONG).show();
				}
			}
		});

		findViewById(R.id.ivmygallery).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), Gridview_Folder_Activity.class));
			}
		});

		findViewById(R.id.ivhome_final).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent home = new Intent(getApplicationContext(), Start_Activity_Second.class);
				home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(home);
			}
		});

		findViewById(R.id.ivback_final).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** Sends the picture file with ACTION_SEND through a chooser; the full view shares through it too. */
	static void share(Activity activity, File file) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		// The chooser makes the user pick a target each time, and it carries the send intent in
		// EXTRA_INTENT.
		activity.startActivity(Intent.createChooser(share, "Share via"));
	}

	/**
	 * Writes Global.bp at JPEG quality 95. Try-with-resources closes the stream on both paths. An
	 * IOException from opening, writing or closing produces a toast naming the file and a false
	 * result.
	 */
	private boolean write(File file) {
		try (FileOutputStream out = new FileOutputStream(file)) {
			Global.bp.compress(Bitmap.CompressFormat.JPEG, 95, out);
			return true;
		} catch (IOException e) {
			Toast.makeText(getApplicationContext(), "Could not write " + file, Toast.LENGTH_LONG).show();
			return false;
		}
	}
}
