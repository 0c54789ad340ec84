/*
 * Adapter for the women's guide list. Its rows behave exactly like MenAdapter's, each showing the
 * entry's title.
 */
package com.aldaza.Adapter;

import android.content.Context;

import com.aldaza.Bean.ListBean;

import java.util.List;

public class WomenAdpater extends MenAdapter {

	public WomenAdpater(Context context, List<ListBean> list) {
		super(context, list);
	}
}
