/*
 * Article screen for the men's guide, which the women's guide reuses by changing its two protected
 * fields. It builds a string resource name from prefix and the arg2 extra and shows that string.
 * Back starts the guide class and finishes this screen.
 */
package com.aldaza.Action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.TortaTix.Tem.R;

/**
 * Shows the article of the "arg2" code: the string resource named prefix + code. Back returns to
 * the guide.
 */
public class MenTextActivity extends BaseActivity {
	/**
	 * A subclass constructor overwrites these two fields, and that happens before onCreate reads
	 * them.
	 */
	protected String prefix = "men_";
	protected Class<?> guide = MenActivity.class;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article);

		TextView text = (TextView) findViewById(R.id.text);
		// With prefix "men_" and arg2 "3" the name is men_3. getIdentifier turns that name into
		// its resource id, or 0 when no string has that name.
		text.setText(getResources().getIdentifier(prefix + getIntent().getStringExtra("arg2"), "string", getPackageName()));

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent();
				in.setClass(MenTextActivity.this, guide);
				MenTextActivity.this.startActivity(in);
				MenTextActivity.this.finish();
			}
		});
	}
}
