/*
 * Supplies ImageGallery with one square ImageView for each Bitmap in a plain list. The gallery
 * creates it in its constructor and forwards whole lists and single replacements to it. Each
 * change is followed by notifyDataSetChanged so the gallery asks for its views again.
 */
package com.TortaTix.Tem.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.TortaTix.Tem.spsft.cswsx.util.BitmapDrawableFactory;

import java.util.ArrayList;
import java.util.List;

class GalleryAdapter extends BaseAdapter {
    final ImageGallery gallery;
    
    List items = new ArrayList();
    
    GalleryAdapter(ImageGallery gallery) {
        this.gallery = gallery;
    }
    
    public List getItems() {
        return items;
    }
    
    /**
     * Keeps the given list itself, not a copy, so later writes to it, such as those from
     * setItemBitmap, show up here.
     */
    public void setItems(List items) {
        this.items = items;
        
        notifyDataSetChanged();
    }
    
    public int getCount() {
        return items.size();
    };

    public Object getItem(int index) {
        return items.get(index);
    };

    public long getItemId(int index) {
        return index;
    };

    /**
     * Only a new view gets the square layout params; a recycled view keeps its own. Each element
     * must be a Bitmap or the cast throws ClassCastException.
     */
    public View getView(int position, View view, ViewGroup parent) {
        View item;
        if (view == null) {
            ImageView imageView = new ImageView(gallery.getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new Gallery.LayoutParams(gallery.itemWidth, gallery.itemWidth));
            
            item = imageView;
        } else {
            item = view;
        }
        
        Bitmap bitmap = (Bitmap) items.get(position);
        Drawable drawable = BitmapDrawableFactory.createDrawable(gallery.getContext(), bitmap);
        ((ImageView)item).setImageDrawable(drawable);
        
        return item;
    };

}
