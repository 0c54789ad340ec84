/*
 * List adapter for the daily texts. Each row uses the platform's one-line item layout and shows
 * the text's name.
 */
package com.aldaza.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.aldaza.Bean.Txt;

import java.util.List;

/**
 * One row per text, showing its name.
 */
public class MeiRiAdapter extends ArrayAdapter<Txt> {

	public MeiRiAdapter(Context context, List<Txt> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class inflates or reuses the row and fills it with the item's toString(). The
		// next line replaces that text with the name.
		TextView tv = (TextView) super.getView(position, convertView, parent);
		tv.setText(getItem(position).getTname());
		return tv;
	}
}
