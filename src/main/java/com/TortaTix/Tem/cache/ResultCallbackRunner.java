/*
 * Delivers one fetch's items on the Handler's thread, rechecking the listener because it may have
 * been cleared after the post.
 */
package com.TortaTix.Tem.cache;

class ResultCallbackRunner implements Runnable {
	
	final RequestThread thread;
	final ItemInfo[] results;
	
	ResultCallbackRunner(RequestThread thread, ItemInfo[] result) {
		this.thread = thread;
		results = result;
	}

	@Override
	public void run() {
		if (thread.owner.listener != null) {
			thread.owner.listener.onResult(results);
		}
	}
}
