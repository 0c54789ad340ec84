package com.TortaTix.Tem.spsft.cswsx.storage;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Stand-in (ad SDK): keeps each Record as JSON in SharedPreferences, under its name.
 */
public class RecordStore {
    public static final String PREFS = "records";

    public static void saveRecord(Context context, Record record) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(record.name, new Gson().toJson(record)).commit();
    }
}
