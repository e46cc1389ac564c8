/*
 * Adapts an array of asset font paths. Each row shows "Font n", where n is the position plus one,
 * set in the typeface loaded from that path, and a row the list passes back is reused.
 */
package com.obdedex.photomixerollage;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The text dialog's font list: one row per font file in assets, written in that font.
 */
public class ListAdapter extends ArrayAdapter<String> {

	private String[] fonts;

	public ListAdapter(Context context, String[] fonts) {
		super(context, R.layout.text_raw_item, fonts);
		this.fonts = fonts;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.text_raw_item, parent, false);
		}
		TextView txtFont = (TextView) convertView.findViewById(R.id.txtFont);
		// The typeface is loaded again on every call, including for a reused row, because that row
		// still carries the font of another position.
		txtFont.setTypeface(Typeface.createFromAsset(getContext().getAssets(), fonts[position]));
		txtFont.setText("Font " + (position + 1));
		return convertView;
	}
}
