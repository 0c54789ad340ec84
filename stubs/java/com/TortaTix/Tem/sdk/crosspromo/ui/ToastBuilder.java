package com.TortaTix.Tem.sdk.crosspromo.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in (ad SDK): the view of one message on the cross-promo page.
 */
public class ToastBuilder {

    public static View build(Context context, String message) {
        TextView view = new TextView(context);
        view.setText(message);
        return view;
    }
}
