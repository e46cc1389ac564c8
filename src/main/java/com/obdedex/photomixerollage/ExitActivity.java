/*
 * Shows a grid that Grid_Adapter fills from the app names and pictures in Global, then waits for
 * one of two buttons. Yes only finishes this screen. No and the back key both run onBackPressed,
 * which returns to Start_Activity_Second.
 */
package com.obdedex.photomixerollage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;

/**
 * Exit screen: a grid of other apps; yes leaves the app, no goes back to the home screen.
 */
public class ExitActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exitactivity);

		GridView grid = (GridView) findViewById(R.id.llmygrid);
		grid.setAdapter(new Grid_Adapter(this, Global.appname1, Global.appimage1));

		findViewById(R.id.yes).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.no).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, Start_Activity_Second.class);
		// With CLEAR_TOP, if Start_Activity_Second is already in the task, the screens above it
		// are closed instead of a second copy being stacked.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The start below still goes out from the finishing activity, so the exit screen leaves
		// the back stack and the home screen comes up.
		finish();
		startActivity(i);
	}
}
