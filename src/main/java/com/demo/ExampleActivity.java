/*
 * Activity that passes onCreate and its saved state straight to its base class.
 */
package com.demo;

import android.os.Bundle;

import com.TortaTix.Tem.device.info.Pa;

public class ExampleActivity extends Pa {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
