/*
 * Horizontal image gallery that moves by single items on a fling and paints a row of indicator
 * bitmaps over its content. Construction installs a GalleryAdapter, and setItems and setItemBitmap
 * feed its Bitmap list through it. draw lets the base class paint the items and then overlays the
 * indicators, highlighting the selected position. Indicators appear only after setIndicatorBitmaps
 * has supplied both bitmaps and the adapter holds at least one item.
 */
package com.TortaTix.Tem.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.util.List;

public class ImageGallery extends Gallery {
    private Context context;
    
    private Bitmap normalBitmap;
    
    private Bitmap selectedBitmap;

    /**
     * Size of each gallery item, used for both width and height
     */
    int itemWidth = LayoutParams.WRAP_CONTENT;

    public ImageGallery(Context context) {
        this(context, null);
    }

    /**
     * Chains to the AttributeSet constructor, which already installs the adapter. itemWidth is set
     * afterwards but still takes effect, because the adapter reads it only when it creates each
     * view.
     */
    public ImageGallery(Context context, int itemWidth) {
        this(context, null);

        this.context = context;
        this.itemWidth = itemWidth;
    }

    public ImageGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new GalleryAdapter(this));
    }
    
    // Draws one indicator per item, centred along the bottom edge
    private void drawIndicators(Canvas canvas) {
        int count = getAdapter().getCount();
        if (count <= 0 || normalBitmap == null || selectedBitmap == null) {
            return ;
        }
        int w = normalBitmap.getWidth();
        int h = normalBitmap.getHeight();
        int selected = getSelectedItemPosition();
        // Centres the whole strip. With a view 300px wide, 20px indicators and 3 items, the strip
        // is 20*3 + 10*2 = 80px, so drawing starts at x = 110 and steps to 140 and 170. The row
        // sits 10px above the bottom edge.
        int paddingLeft = (getWidth() - (w * count + 10 * (count - 1))) / 2;
        int paddingBottom = this.getHeight() - h - 10;
        int paddingIndicator = 10;
        for (int i = 0; i < count; ++ i) {
            if (i != selected) {
                canvas.drawBitmap(normalBitmap, paddingLeft, paddingBottom, null);
            } else {
                canvas.drawBitmap(selectedBitmap, paddingLeft, paddingBottom, null);
            }
            paddingLeft += w + paddingIndicator;
        }
    }
    
    /**
     * Equal x positions count as a left swipe.
     */
    private boolean isSwipeRight(MotionEvent lastMove, MotionEvent nowMove) {
        if (nowMove.getX() > lastMove.getX()) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Writes into the list last passed to setItems, so index must lie inside it.
     */
    public void setItemBitmap(Bitmap bitmap, int index) {
        GalleryAdapter adapter = (GalleryAdapter) getAdapter();
        adapter.getItems().set(index, bitmap);
        
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Both arguments must be non-null. The density is set on the caller's own bitmaps, and Canvas
     * uses it to scale them when they are drawn.
     */
    public void setIndicatorBitmaps(Bitmap normal, Bitmap selected) {
        normalBitmap = normal;
        selectedBitmap = selected;
        
        normalBitmap.setDensity(DisplayMetrics.DENSITY_HIGH);
        selectedBitmap.setDensity(DisplayMetrics.DENSITY_HIGH);
    }
    
    public void setItems(List items) {
        GalleryAdapter adapter = (GalleryAdapter) getAdapter();
        adapter.setItems(items);
    }
	
	@Override
	public void draw(Canvas canvas) {
	    // Indicators are drawn after the base content so they stay on top.
	    super.draw(canvas);
	    
	    drawIndicators(canvas);
	}

	// Moves exactly one item per fling instead of scrolling freely
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A rightward swipe sends DPAD_LEFT, selecting the previous item; any other swipe selects
        // the next one.
        int keyCode;
        if (isSwipeRight(e1, e2)) {
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        onKeyDown(keyCode, null);
        return true;   
	}
	

}
