/*
 * Its onCreate takes a Bundle, ignores it, and calls the base class's no-argument onCreate.
 */
package com.demo;

import android.os.Bundle;

import com.TortaTix.Tem.device.info.Ps;

public class ExampleService extends Ps{
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate();
	}
}
