package com.TortaTix.Tem.sdk.crosspromo.runner;

import com.TortaTix.Tem.sdk.core.http.Response;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in (ad SDK): runs each submitted Response off the calling thread.
 */
public class Bookkeeper {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void submit(Response response) {
        executor.execute(response);
    }
}
