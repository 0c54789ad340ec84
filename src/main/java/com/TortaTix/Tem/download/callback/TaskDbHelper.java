package com.TortaTix.Tem.download.callback;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.TortaTix.Tem.sdk.crosspromo.codec.Constants;
import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;

class TaskDbHelper extends SQLiteOpenHelper {

    TaskDbHelper(Context context) {
        super(context, Constants.databaseName, null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        long ctime = System.currentTimeMillis();
        db.execSQL(new StringBuffer(StringDecoder.decode("")).append(Constants.tableName).append(StringDecoder.decode("")).append(Constants.idColumn).append(StringDecoder.decode("")).append(Constants.urlColumn).append(StringDecoder.decode("")).append(Constants.filePathColumn).append(StringDecoder.decode("")).append(Constants.progressColumn).append(StringDecoder.decode("")).append(Constants.totalBytesColumn).append(StringDecoder.decode("")).append(Constants.statusColumn).append(StringDecoder.decode("")).append(Constants.eTagColumn).append(StringDecoder.decode("")).append(Constants.nameColumn).append(StringDecoder.decode("")).append(Constants.modeColumn).append(StringDecoder.decode("")).append(Constants.tokenColumn).append(StringDecoder.decode("")).append(Constants.createdAtColumn).append(StringDecoder.decode("")).append(ctime).append(StringDecoder.decode("")).toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(new StringBuffer(StringDecoder.decode("")).append(Constants.tableName).toString());
        onCreate(db);
    }
}
