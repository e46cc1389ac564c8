/*
 * Shows an ad, then lists every entry of the external-storage folder named by Global.app_name in a
 * grid. Each cell decodes its file to a bitmap. Tapping a cell hands that bitmap and its path to
 * Fullview_Activity through static fields in Global. The activity owns imageList, and the inner
 * adapter both fills and reads it. Two buttons open a store page and return to
 * Start_Activity_Second.
 */
package com.obdedex.photomixerollage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.util.ArrayList;

public class Gridview_Folder_Activity extends Activity {
    private ImageAdapter imageAdapter;
    ImageView ivnoimagesaved;
    /**
     * Holds one absolute path per folder entry, appended through ImageAdapter.add and indexed by
     * grid position.
     */
    ArrayList<String> imageList = new ArrayList<String>();
    int pos;
    Bitmap bm;
    String st;
    Button btnhome, btnback;
	private StartAppAd startAppAd = new StartAppAd(this);
    
    @SuppressLint("NewApi")
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is initialised with the keys from Global before the ad object shows and loads an
		// ad.
		StartAppSDK.init(this, Global.acc_id,
				Global.app_key, true);
		startAppAd.showAd(); 
        startAppAd.loadAd();
        setContentView(R.layout.gridview);
        GridView gridview = (GridView) findViewById(R.id.gridview);
       
        ivnoimagesaved=(ImageView)findViewById(R.id.noimageview);
        
        
        Button more=(Button)findViewById(R.id.more);
        more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			      try { 
			    	  Uri uri1 = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
			    	  Intent myAppLinkToMarket1 = new Intent(Intent.ACTION_VIEW, uri1);
			    	  // If no installed app handles the VIEW intent for the store link, a toast is
			    	  // shown instead. The outer catches only print the stack trace.
			    	  try 
			    	  {
			    	      startActivity(myAppLinkToMarket1);
			    	  } 
			    	  catch (ActivityNotFoundException e) 
			    	  {
			    	      Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
			              }
             
                 
			  } 
              catch 
			  (NumberFormatException e) 
              {

                  e.printStackTrace();
              } 
              catch
			  (NoSuchMethodError e) 
              {
                  e.printStackTrace();

              } 
              catch (IllegalArgumentException e) 
              {
                  e.printStackTrace();
              }
              catch (NullPointerException e) 
              {
                  e.printStackTrace();
              } 
              catch (Exception e) 
              {
                  e.printStackTrace();
              }

		 }

		});
        
        // The button with id btnback is held in btnhome and opens Start_Activity_Second.
        btnhome=(Button)findViewById(R.id.btnback);
        btnhome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(),Start_Activity_Second.class);
				startActivity(intent);
			}
		});
        imageAdapter = new ImageAdapter(this);
        
        gridview.setAdapter(imageAdapter);
  
        // Opening the full view is done by the listener each cell gets in getView, not by this
        // item listener.
        gridview.setOnItemClickListener(new ImageClick());

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/" + Global.app_name);
        // mkdirs creates the folder on first run. listFiles can still return null if the path
        // can't be listed, which the check below covers.
        mediaStorageDir.mkdirs();

        // every entry in the app's folder
        File list[] = mediaStorageDir.listFiles();
     
        if (list != null) {
            for (File f : list) {
               
                // Every entry is added whatever its type. decodeFile returns null for files it
                // can't decode, which leaves that cell showing only its frame.
                imageAdapter.add(f.getAbsolutePath());
               
            }
        }
        // The placeholder shows only when the folder gave no paths.
        if (imageList.isEmpty()) {
            ivnoimagesaved.setVisibility(View.VISIBLE);}
        else{
        	ivnoimagesaved.setVisibility(View.GONE);
        }
    }


    /**
     * Adapter over the activity's imageList. getItem and getItemId return fixed values, so a path
     * is reached only through imageList by position.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context context;
        public ImageAdapter(Context localContext) {
            context = localContext;
        }

        void add(String path) {
            imageList.add(path);
        }

        public int getCount() {
            return imageList.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("InlinedApi")
		@SuppressWarnings("deprecation")
		public View getView(int position, View convertView, ViewGroup parent) {
             ImageView picturesView;
            // Recycled views are reused, but each bind decodes the whole file again at full size.
            if (convertView == null) {
            	picturesView = new ImageView(context);
            } else {
            	picturesView = (ImageView) convertView;
            }
            Bitmap bm = BitmapFactory
                    .decodeFile(imageList.get(position));
            picturesView.setImageBitmap(bm);
            // Each cell is 220 by 300 pixels and stretches the image with FIT_XY. The 8-pixel
            // padding leaves the broderframe background visible around it.
            picturesView.setLayoutParams(new AbsListView.LayoutParams(220, 300));
            picturesView.setBackgroundResource(R.drawable.broderframe);
            picturesView.setScaleType(ImageView.ScaleType.FIT_XY);
            picturesView.setPadding(8, 8, 8, 8);
            // A new listener per bind captures this cell's bitmap and position.
            picturesView.setOnClickListener(new OpenFullviewClick(bm,position));
            return picturesView;
        }
   
        class OpenFullviewClick implements View.OnClickListener{

			private final Bitmap bm;
			private final int position;
			
			
			OpenFullviewClick(Bitmap bit,int pos){
				bm=bit;
				position=pos;
				
				
			}

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				 Intent i = new Intent(getApplicationContext(), Fullview_Activity.class);
				  
				 // The data goes through static fields in Global, not Intent extras, so
				 // Fullview_Activity reads whatever the last tapped cell set.
				 Global.pass_bm=bm;
				 Global.pass_st=imageList.get(position);
				   startActivity(i);
			}
        }
    }
    class ImageClick implements AdapterView.OnItemClickListener {
    	public void onItemClick(AdapterView<?> parent, View v,
        int position, long id) {
       
        pos=position;
       
    }
  
    }
    @Override
    public void onResume() {
        
        super.onResume();
        
        // The ad object is told of resume and pause so it follows the activity's lifecycle.
        startAppAd.onResume();
    
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() { 
        super.onPause();
        startAppAd.onPause();
    }
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// The ad sees the back press first, and super finishes the activity. An explicit intent
		// with FLAG_ACTIVITY_CLEAR_TOP then returns to Start_Activity_Second, clearing any
		// activities above it on the stack.
		startAppAd.onBackPressed();
		super.onBackPressed();
       Intent i=new Intent(this,Start_Activity_Second.class);
       i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
       finish();
       startActivity(i);
        
    }
}
