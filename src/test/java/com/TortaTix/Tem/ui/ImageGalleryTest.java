/*
 * Checks two views. ImageGallery must step one item per fling, keep the centred item with both
 * neighbours as children, and swap a bitmap in place. ExpandedGridView must measure as tall as all
 * its rows when its height is unspecified.
 */
package com.TortaTix.Tem.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageGalleryTest {

    private static Bitmap bitmap() {
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void galleryStepsOneItemPerFlingAndReplacesABitmap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageGallery gallery = new ImageGallery(activity, 100);
        // the step's scroller would wait forever on the paused test clock: make it immediate
        gallery.setAnimationDuration(0);
        List<Bitmap> items = new ArrayList<Bitmap>();
        for (int i = 0; i < 3; i++) {
            items.add(bitmap());
        }
        gallery.setItems(items);
        activity.setContentView(gallery, new ViewGroup.LayoutParams(300, 100));
        // Runs the posted layout pass so the gallery has children and a selection.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, gallery.getSelectedItemPosition());

        // a finger moving left steps to the next item, which is then centred with both neighbours
        gallery.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 50, 0),
                MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 50, 0), -2000, 0);
        // The step is driven from the main looper, and idling it completes the move.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, gallery.getSelectedItemPosition());
        // Three children: the previous, selected and next items.
        assertEquals(3, gallery.getChildCount());

        Bitmap replacement = bitmap();
        // Position 1 is the selected item, so the selected view's drawable must now hold the new
        // bitmap.
        gallery.setItemBitmap(replacement, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView shown = (ImageView) gallery.getSelectedView();
        // assertSame checks identity: the drawable must hold this very Bitmap object.
        assertSame(replacement, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void expandedGridIsAsTallAsAllItsRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandedGridView grid = new ExpandedGridView(activity);
        // 6 cells in 2 columns make 3 rows of 50 px each, 150 px in all.
        grid.setNumColumns(2);
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return 6;
            }

            public Object getItem(int i) {
                return null;
            }

            public long getItemId(int i) {
                return i;
            }

            public View getView(int i, View view, ViewGroup parent) {
                // Each cell fixes its size at 50 × 50 through its layout params.
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new AbsListView.LayoutParams(50, 50));
                return cell;
            }
        });
        // a plain GridView in a scroll view (height unspecified) is one row tall
        grid.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(150, grid.getMeasuredHeight());
    }
}
