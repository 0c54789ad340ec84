/*
 * Holds two background tasks that each take activities and produce a string; in the code shown,
 * both return an empty string without using their arguments.
 */
package com.aldaza.ad_client.util;

import android.app.Activity;
import android.os.AsyncTask;

public class Utils {

	public static class getBanner extends
			AsyncTask<Activity, Void, String> {
		Activity activity = null;

		@Override
		protected String doInBackground(Activity... params) {
			return "";
		}
	}

	public static class getCP extends AsyncTask<Activity, Void, String> {

		@Override
		protected String doInBackground(Activity... params) {
			return "";
			
		}
	}

}
