/*
 * Shows the start menu. After it initializes ads, three controls each lead off this screen:
 * btnselect opens the Second_Activity editor, btnmyalbum opens Gridview_Folder_Activity, and more
 * opens a Play Store developer page in a viewer app. The two in-app moves finish this activity and
 * then start the next one with FLAG_ACTIVITY_CLEAR_TOP. Back leads to ExitActivity instead of
 * simply closing.
 */
package com.obdedex.photomixerollage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class Start_Activity_Second extends Activity{
	ImageView more;
	Button btnselect,btnmyalbum;
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, Global.acc_id, Global.app_key, true);
		startAppAd.showAd();
		startAppAd.loadAd();
		setContentView(R.layout.starttoapp);
		overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
		
		more=(ImageView) findViewById(R.id.more);

		
		try {
			btnselect = (Button) findViewById(R.id.btnselect);
			btnmyalbum = (Button) findViewById(R.id.btnmyalbum);
		} catch (NullPointerException e1) {
		}
		
	
		btnselect.setOnClickListener(new OnClickListener() {		

			@Override
			public void onClick(View v) {

				try {
					Intent start = new Intent(getApplicationContext(),Second_Activity.class);
					start.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// finish only schedules the close, so the editor still starts on the next
					// line.
					finish();
					startActivity(start);
				}
				catch(Exception e) {
				}
			}
		});
		
		more.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					
					
					Uri uri1 = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Maker");
					 Intent myAppLinkToMarket1 = new Intent(Intent.ACTION_VIEW, uri1);
					 // If no installed app handles the view intent, ActivityNotFoundException is
					 // caught here and a toast is shown; the outer catches only print the trace of
					 // other failures.
					 try {
						 startActivity(myAppLinkToMarket1);
					 } catch (ActivityNotFoundException e) {
						 Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
					 }
					 
				} 
				catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (NoSuchMethodError e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		btnmyalbum.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    Intent start =new Intent(getApplicationContext(),Gridview_Folder_Activity.class);
			    start.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(start);	
			}
		});
		 
	}
	
	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	public void onBackPressed() {

		// super.onBackPressed already finishes this activity; ExitActivity is then started, so
		// backing out of the start menu goes to the exit screen.
		super.onBackPressed();
		try {
			Intent i = new Intent(this,ExitActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(i);

		} catch (ClassCastException e) {
		} catch (NullPointerException e1) {
		} catch (Exception e2) {
		}
		
	

	}
	
}
