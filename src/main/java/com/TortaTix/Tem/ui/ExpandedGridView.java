package com.TortaTix.Tem.ui;

import android.content.Context;
import android.widget.GridView;

public class ExpandedGridView extends GridView {

    public ExpandedGridView(Context context) {
        super(context);
    }

    // Lets the grid take the full height of all its rows, e.g. inside a scroll view
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // MeasureSpec keeps its mode in the top two bits, so the size must fit in 30 bits.
        // MAX_VALUE >> 2 is the largest value that does.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, expandSpec);  
    }

}
