package com.TortaTix.Tem.spsft.cswsx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Stand-in (ad SDK): a drawable of the bitmap at the context's density.
 */
public class BitmapDrawableFactory {

    public static BitmapDrawable createDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
