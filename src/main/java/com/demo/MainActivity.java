/*
 * Demo screen that builds one button in code. On creation it sets a channel id and a second id on
 * the object returned by Pm.getInstance. Each tap of the button calls getMessage on that object
 * with true.
 */
package com.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.TortaTix.Tem.R;
import com.TortaTix.Tem.device.info.Pm;

/**
 * 类描述：Demo
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		
		LinearLayout mainLayout = new LinearLayout(this);

		// This layout replaces the aboutus content set just above, so the screen shows only the
		// button.
		this.setContentView(mainLayout);
		// Both ids are set during onCreate, before the button is added, so they are in place
		// before the first tap.
		Pm.getInstance(this).setChlId(this, "sanguo-anzhi-1");
		Pm.getInstance(this).setYId(this, "0");
		
		Button btn = new Button(this);
		btn.setText("接收推送！");
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Pm.getInstance(MainActivity.this).getMessage(MainActivity.this, true);
			}
		});
		
		// The button spans the layout's full width and is only as tall as its content.
		mainLayout.addView(btn,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

}
