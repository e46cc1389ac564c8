/*
 * Builds each grid cell from the exitgrid layout. The image is loaded with Picasso from the URL or
 * path at the same index in imgname, and the caption comes from Global.appname1. Both are set only
 * when isOnline() reports a network, so offline cells keep the layout's own content.
 */
package com.obdedex.photomixerollage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class Grid_Adapter extends ArrayAdapter<String>{
    private String[] itemname;
    private String[] imgid;
    Bitmap bitmap;
   
    private Activity context;
    
		public Grid_Adapter(Activity context, String[] itemname,String[] imgname) {
	        super(context, R.layout.exitgrid, itemname);
	        this.context=context;
	        this.imgid=imgname;
	        this.itemname=itemname;
	      
	    }
	    public View getView(int position,View view,ViewGroup parent) {
	        LayoutInflater inflater=context.getLayoutInflater();
	        // A new row is inflated for every position, and the recycled view argument is never
	        // reused.
	        View rowview=inflater.inflate(R.layout.exitgrid, null,true);
	        ImageView imageView = (ImageView) rowview.findViewById(R.id.iv_grid);
	        TextView txtTitle = (TextView) rowview.findViewById(R.id.textview);
	        
	        if(isOnline()){
	        	try{
	        		
	        		// An exception from the load or the caption lookup, such as an index past the
	        		// end of either array, is caught and ignored, and the row is returned as
	        		// inflated.
	        		Picasso.with(getContext()).load(imgid[position]).into(imageView, new Callback() {
						
						@Override
						public void onSuccess() {
							
						}
						
						@Override
						public void onError() {
							
						}
					});
	  	   
				     txtTitle.setText(Global.appname1[position]);
				     
	        	} catch (Exception e) {
				}
			} 
	        return rowview;
	    }
	    public boolean isOnline() {
	    	 
	       
	            ConnectivityManager cm =
	                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	            NetworkInfo netInfo = cm.getActiveNetworkInfo();
	            // Only an active network that is connected or connecting counts, and a null
	            // NetworkInfo means offline.
	            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	                return true;
	            }
	            return false;
	       
	    }

	}
