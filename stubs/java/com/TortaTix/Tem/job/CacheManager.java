package com.TortaTix.Tem.job;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in (ad SDK): keeps the live DownloadTasks and runs their connections off the calling
 * thread. The tasks themselves carry their state, so there is no separate record to update.
 */
public class CacheManager {
    private static CacheManager instance;

    public Context context;
    private final List<DownloadTask> tasks = new LinkedList<DownloadTask>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private boolean loaded;
    private boolean running;

    private CacheManager(Context context) {
        this.context = context;
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context.getApplicationContext());
        }
        return instance;
    }

    public static CacheManager getInstance() {
        return instance;
    }

    public void add(DownloadTask task) {
        synchronized (tasks) {
            tasks.add(task);
        }
        acquire(task);
    }

    /** Runs the task's current connection again, as restart() hands it a new one. */
    public void acquire(DownloadTask task) {
        executor.execute(task.getConnection());
    }

    public void remove(DownloadTask task) {
        synchronized (tasks) {
            if (tasks.remove(task)) {
                task.getConnection().cancel();
            }
        }
    }

    public DownloadTask find(DownloadTask task) {
        synchronized (tasks) {
            int i = tasks.indexOf(task);
            return i < 0 ? null : tasks.get(i);
        }
    }

    public boolean contains(DownloadTask task) {
        synchronized (tasks) {
            return tasks.contains(task);
        }
    }

    public void update(DownloadTask task) {
    }

    public boolean getLoaded() {
        return loaded;
    }

    public boolean getRunning() {
        return running;
    }
}
