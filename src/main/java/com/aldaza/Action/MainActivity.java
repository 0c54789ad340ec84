/*
 * Launcher screen with three buttons, each starting its own screen. Every button also finishes the
 * launcher, so pressing Back on the opened screen does not return here.
 */
package com.aldaza.Action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.TortaTix.Tem.R;

/**
 * The launcher: one button each for the men's guide, the women's guide and the daily reading.
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and setContentView because a window feature can only be
		// requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher);

		open(R.id.men, MenActivity.class);
		open(R.id.women, WomenActivity.class);
		open(R.id.meiri, MeiriActivity.class);
	}

	/**
	 * Binds the view with this id to start cls. Calling finish after startActivity drops the
	 * launcher from the back stack.
	 */
	private void open(int id, final Class<?> cls) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent();
				in.setClass(MainActivity.this, cls);
				MainActivity.this.startActivity(in);
				MainActivity.this.finish();
			}
		});
	}
}
