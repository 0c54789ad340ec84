/*
 * Runs one fetch for a ServerConfig off the calling thread and marks the owner as running while it
 * does. It saves the request parameters as failed when the reply is missing or reports a nonzero
 * code. Any returned items are posted to the owner's Handler.
 */
package com.TortaTix.Tem.cache;

import com.TortaTix.Tem.sdk.crosspromo.codec.DeviceUtils;
import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;

import java.util.HashMap;

class RequestThread extends Thread {
	
	final RequestManager owner;
	final ServerConfig request;
	
	RequestThread(RequestManager owner, ServerConfig request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public void run() {
		owner.running = true;
		RawApiClient client = RawApiClient.getInstance(owner.context);
		String url = StringDecoder.decode("") + request.level;
		String params = DeviceUtils.buildRequestParams(owner.context);
		HashMap<String, Object> map = client.fetchMap(url, params);
		
		if (map != null){
			// The client's map is keyed by class name, and a missing response object counts as a
			// failure.
			ApiResponse response = (ApiResponse) map.get(ApiResponse.class.getName());
			if (response != null){
				if (response.code != 0){
					//request failed
					DeviceUtils.saveFailedRequest(owner.context, params);
				}
			}else{
				//request failed
				DeviceUtils.saveFailedRequest(owner.context, params);
			}
			
			// Items are still delivered when the response code reported failure.
			ItemInfo[] result = (ItemInfo[]) map.get(ItemInfo.class.getName());
			if (result != null && owner.listener != null){
				owner.handler.post(new ResultCallbackRunner(this, result));
			}
		}else{
			//request failed
			DeviceUtils.saveFailedRequest(owner.context, params);
		}
		
		try {
			// Running stays true for a further 200 ms after the reply. An interrupt only cuts the
			// wait short, and the flag is still cleared.
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		owner.running = false;
	}
}
