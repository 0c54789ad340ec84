package com.velrinix.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A serializable answer holding a list of T.
 */
public class ListRpcSerializable<T> implements Serializable {
	public List<T> list = new ArrayList<T>();
}
