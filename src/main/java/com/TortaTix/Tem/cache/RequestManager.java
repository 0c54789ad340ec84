/*
 * Starts background fetches and hands their results back, through its Handler and listener, on the
 * thread that created it.
 */
package com.TortaTix.Tem.cache;

import android.content.Context;
import android.os.Handler;

public class RequestManager {
	Handler handler;
	Context context;
	volatile boolean running;
	ResultListener listener;
	
	public RequestManager(Context c){
		// Binds to the creating thread's Looper, so the constructor must run on a thread that has
		// one.
		handler = new Handler();
		running = false;
		listener = null;
		context = c;
	}
	
	public void fetch(ServerConfig request){
		RequestThread thread = new RequestThread(this, request);
		thread.start();
	}
	
	public void setListener(ResultListener l){
		listener = l;
	}
	
	public boolean isRunning(){
		return running;
	}

}
