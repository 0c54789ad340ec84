/*
 * Callback that receives each fetch's non-null item array on the RequestManager's creating thread.
 */
package com.TortaTix.Tem.cache;

public interface ResultListener {
	void onResult(ItemInfo[] result);
}
