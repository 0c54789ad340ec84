/*
 * Women's article screen: the men's screen with the "women_" prefix and Back leading to the
 * women's guide.
 */
package com.aldaza.Action;

public class WomenTextActivity extends MenTextActivity {

	public WomenTextActivity() {
		prefix = "women_";
		guide = WomenActivity.class;
	}
}
