package com.TortaTix.Tem.download.callback;

import android.content.Context;

import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;
import com.TortaTix.Tem.sdk.crosspromo.runner.Bookkeeper;

import java.util.LinkedList;
import java.util.List;

public class DownloadManager {
    private static DownloadManager instance;
    Context context;
    private Bookkeeper bookkeeper;
    private boolean paused;
    private boolean running;
    private TaskDao dao;
    private LinkedList<DownloadTask> tasks;


    private DownloadManager(Context context) {
        instance = this;
        this.context = context;
        this.bookkeeper = new Bookkeeper();
        this.tasks = new LinkedList<DownloadTask>();
        this.dao = new TaskDao(context);
        // Restore saved tasks: state 4 and expired records are dropped, active ones are set to state 5
        List<TaskInfo> backup = this.dao.loadAll();
        for (TaskInfo record : backup) {
            DownloadTask task = new DownloadTask(context, record);
            int status = task.getState();
            if (status == 4 ||
                    (task.getUrl() != null && StringDecoder.decode("").equals(task.getUrl().trim()))) {
                discardTask(task);
                continue;
            }
            // Records older than 30 days are dropped
            if (System.currentTimeMillis() - task.getCreatedTime() > 30L * 24 * 60 * 60 * 1000) {
                discardTask(task);
                continue;
            }

            switch (status) {
                case 1:
                case 2:
                case 3:
                    task.setState(5);
                    break;
                default:
                    break;
            }

            if (!isTaskTracked(task)) {
                this.tasks.add(task);
            } else {
                task.getResponse().cancel();
            }
        }
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            context = context.getApplicationContext();
            instance = new DownloadManager(context);
        }
        return instance;
    }

    private TaskInfo toRecord(DownloadTask task) {
        TaskInfo record = new TaskInfo();
        record.url = task.getUrl();
        record.filePath = task.getFile() == null ? StringDecoder.decode("") : task.getFile().toString();
        record.status = task.getState();
        record.totalBytes = task.getTotalBytes();
        record.progress = task.getDownloadedBytes();
        record.eTag = task.getHeaderValue();
        record.name = task.getName();
        record.mode = task.getMode();
        record.token = task.getToken();
        record.createdAt = task.getCreatedTime();
        return record;
    }

    public boolean isTaskTracked(DownloadTask task) {
        return this.tasks.contains(task);
    }

    public DownloadTask findTask(DownloadTask task) {
        synchronized (this.tasks) {
            for (int i = 0; i < this.tasks.size(); i++) {
                DownloadTask cursor = this.tasks.get(i);
                if (cursor.equals(task)) {
                    return cursor;
                }
            }
            return null;
        }
    }

    public boolean getPaused() {
        return this.paused;
    }

    void addTask(DownloadTask task) {
        synchronized (this.tasks) {
            this.tasks.add(task);
            this.dao.insert(toRecord(task));
            this.bookkeeper.submit(task.getResponse());
        }
    }

    public boolean getRunning() {
        return this.running;
    }

    public List<DownloadTask> getTasks() {
        return this.tasks;
    }

    public void removeTask(DownloadTask task) {
        synchronized (this.tasks) {
            if (this.tasks.remove(task)) {
                this.dao.delete(toRecord(task));
                task.getResponse().cancel();
            }
        }
    }

    public void discardTask(DownloadTask task) {
        synchronized (this.tasks) {
            this.tasks.remove(task);
            this.dao.delete(toRecord(task));
            task.getResponse().cancel();
        }
    }

    void stopTask(DownloadTask task) {
        synchronized (this.tasks) {
            if (this.tasks.contains(task)) {
                task.getResponse().reset();
                this.bookkeeper.submit(task.getResponse());
            }
        }
    }

    public void updateTask(DownloadTask task) {
        synchronized (this.tasks) {
            if (this.tasks.contains(task)) {
                this.dao.update(toRecord(task));
            }
        }
    }
}
