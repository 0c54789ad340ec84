package com.velrinix.rpc;

import java.io.Serializable;

/**
 * The albums (专辑) that SpecialDao answers with.
 */
public class SpecialRpc extends ListRpcSerializable<SpecialRpc.Special> {
	/** One album: the user who created it and its front cover id. */
	public static class Special implements Serializable {
		public int user;
		public String frontCoverId;
	}
}
