/*
 * Single-field holder for a guide entry's title, which MenAdapter shows in each row.
 */
package com.aldaza.Bean;

public class ListBean {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
