package com.TortaTix.Tem.download.callback;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.TortaTix.Tem.sdk.crosspromo.codec.Constants;
import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

class TaskDao {

    private TaskDbHelper helper;

    public TaskDao(Context context) {
        this.helper = new TaskDbHelper(context);
    }

    public synchronized List<TaskInfo> loadAll() {
        List<TaskInfo> infos = new ArrayList<TaskInfo>();
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.query(Constants.tableName, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            TaskInfo info = new TaskInfo();
            info.url = cursor.getString(cursor.getColumnIndex(Constants.urlColumn));
            info.filePath = cursor.getString(cursor.getColumnIndex(Constants.filePathColumn));
            info.progress = cursor.getInt(cursor.getColumnIndex(Constants.progressColumn));
            info.totalBytes = cursor.getInt(cursor.getColumnIndex(Constants.totalBytesColumn));
            info.status = cursor.getInt(cursor.getColumnIndex(Constants.statusColumn));
            info.eTag = cursor.getString(cursor.getColumnIndex(Constants.eTagColumn));
            info.name = cursor.getString(cursor.getColumnIndex(Constants.nameColumn));
            info.mode = cursor.getInt(cursor.getColumnIndex(Constants.modeColumn));
            info.token = cursor.getString(cursor.getColumnIndex(Constants.tokenColumn));
            info.createdAt = cursor.getLong(cursor.getColumnIndex(Constants.createdAtColumn));
            infos.add(info);
        }
        cursor.close();
        db.close();
        return infos;
    }

    public synchronized void insert(TaskInfo info) {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Constants.urlColumn, info.url);
        values.put(Constants.filePathColumn, info.filePath);
        values.put(Constants.progressColumn, info.progress);
        values.put(Constants.totalBytesColumn, info.totalBytes);
        values.put(Constants.statusColumn, info.status);
        values.put(Constants.eTagColumn, info.eTag);
        values.put(Constants.nameColumn, info.name);
        values.put(Constants.modeColumn, info.mode);
        values.put(Constants.tokenColumn, info.token);
        values.put(Constants.createdAtColumn, info.createdAt);
        db.insert(Constants.tableName, null, values);
        db.close();
    }

    public synchronized void delete(TaskInfo info) {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        db.delete(Constants.tableName, StringDecoder.decode(""), new String[]{info.url, info.filePath});
        db.close();
    }

    public synchronized void update(TaskInfo info) {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Constants.urlColumn, info.url);
        values.put(Constants.filePathColumn, info.filePath);
        values.put(Constants.progressColumn, info.progress);
        values.put(Constants.totalBytesColumn, info.totalBytes);
        values.put(Constants.statusColumn, info.status);
        values.put(Constants.eTagColumn, info.eTag);
        values.put(Constants.nameColumn, info.name);
        values.put(Constants.modeColumn, info.mode);
        values.put(Constants.tokenColumn, info.token);
        values.put(Constants.createdAtColumn, info.createdAt);
        db.update(Constants.tableName, values, StringDecoder.decode(""), new String[]{info.url, info.filePath});
        db.close();
    }
}
