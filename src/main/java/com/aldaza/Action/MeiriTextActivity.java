/*
 * Daily text screen. It shows the name from the starting Intent at once and downloads the text at
 * the path extra on a background thread. When the server answers 200, it posts that text to the UI
 * thread. Its Back button starts a new daily list and finishes this screen.
 */
package com.aldaza.Action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.TortaTix.Tem.R;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Shows the "name" extra and the text fetched from the "path" extra. Back returns to the daily
 * list.
 */
public class MeiriTextActivity extends BaseActivity {
	private TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meiritext);

		((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("name"));
		text = (TextView) findViewById(R.id.text);
		// HttpGet needs a full URL here. The variable is final so the anonymous thread below can
		// capture it.
		final String path = getIntent().getStringExtra("path");

		// Fetched off the main thread; on a failure the text stays empty.
		new Thread() {

			public void run() {
				try {
					HttpResponse rep = new DefaultHttpClient().execute(new HttpGet(path));
					// Any status other than 200 leaves the text empty and shows no message. A
					// thrown exception, such as a bad URL or a network failure, is only printed.
					if (rep.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						// EntityUtils uses the charset the response declares and falls back to
						// UTF-8 only when none is given.
						final String str = EntityUtils.toString(rep.getEntity(), "utf-8");
						// Views may only be changed on the UI thread, so the text is posted back
						// there.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								text.setText(str);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent();
				in.setClass(MeiriTextActivity.this, MeiriActivity.class);
				MeiriTextActivity.this.startActivity(in);
				MeiriTextActivity.this.finish();
			}
		});
	}
}
