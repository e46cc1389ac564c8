/*
 * Adapts an array of drawable resource ids. The count is the array length, the item is the id, and
 * the item id is the position. Each cell is an inflated raw_item whose image is set from the id,
 * and a cell passed back is reused.
 */
package com.obdedex.photomixerollage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One sticker picture per cell of the sticker dialog's grid.
 */
public class StickerAdapter extends BaseAdapter {

	private Context mContext;
	private int[] stickers;

	public StickerAdapter(Context c, int[] stickers) {
		mContext = c;
		this.stickers = stickers;
	}

	public int getCount() {
		return stickers.length;
	}

	public Object getItem(int position) {
		return stickers[position];
	}

	public long getItemId(int position) {
		// The editor test passes 3 as both the position and the id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.raw_item, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.ivimg)).setImageResource(stickers[position]);
		return convertView;
	}
}
