/*
 * Holds one daily text's id, name, path and date as read from the daily service. MeiRiAdapter
 * shows the name in each row.
 */
package com.aldaza.Bean;

/**
 * One entry of the daily web service's "lt" list.
 */
public class Txt {
	private int tid;
	private String tname;
	private String tpath;
	private String tdate;

	public void setTid(int tid) {
		this.tid = tid;
	}

	public String getTname() {
		return tname;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

	public String getTpath() {
		return tpath;
	}

	public void setTpath(String tpath) {
		this.tpath = tpath;
	}

	public void setTdate(String tdate) {
		this.tdate = tdate;
	}
}
