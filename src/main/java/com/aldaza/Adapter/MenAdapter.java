/*
 * List adapter for guide entries. Each row uses the platform's one-line item layout and shows the
 * entry's title.
 */
package com.aldaza.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.aldaza.Bean.ListBean;

import java.util.List;

/**
 * One row per entry, showing its title.
 */
public class MenAdapter extends ArrayAdapter<ListBean> {

	public MenAdapter(Context context, List<ListBean> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class inflates or reuses the row and fills it with the item's toString(). The
		// next line replaces that text with the title.
		TextView tv = (TextView) super.getView(position, convertView, parent);
		tv.setText(getItem(position).getTitle());
		return tv;
	}
}
