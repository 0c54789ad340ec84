package com.aldaza.Util;

import java.net.URL;

import org.json.rpc.client.HttpJsonRpcClientTransport;
import org.json.rpc.client.JsonRpcInvoker;

public class RpcUtils {
    /**
     * Read once, when the class loads, from the rpc.url system property, falling back to the
     * built-in default.
     */
    static String url=System.getProperty("rpc.url", "http://rpc.example:8080/service/v1");

	/**
	 * Builds a new transport and invoker on each call. On any exception, such as a malformed URL,
	 * it prints the error and returns null.
	 */
	public static<T> T getDao(String name,Class<T> cl){  
	    T proxy=null;  
	    try { 
            HttpJsonRpcClientTransport transport = new HttpJsonRpcClientTransport(new URL(url));  
            JsonRpcInvoker invoker=new JsonRpcInvoker();
            proxy=invoker.get(transport,name, cl);
        } catch (Exception e) {  
            e.printStackTrace();  
	    }
        return proxy;
	  }

}
