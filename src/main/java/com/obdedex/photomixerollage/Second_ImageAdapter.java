/*
 * Feeds the background strip in Second_Activity with one 150 by 150 pixel view per resource id in
 * Global.imgid1, stretched with FIT_XY and padded 8 px left and right and 5 px top and bottom.
 */
package com.obdedex.photomixerollage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class Second_ImageAdapter extends BaseAdapter {

	private Context mContext;

	public Second_ImageAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		return Global.imgid1.length;
	}

	public Object getItem(int position) {
		return Global.imgid1[position];
	}

	public long getItemId(int position) {
		// Every item reports id 0; the strip's click handler uses the position, not the id.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);

		imageView.setImageResource(Global.imgid1[position]);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new AbsListView.LayoutParams(150, 150));

		imageView.setPadding(8, 5, 8, 5);
		return imageView;
	}

}
