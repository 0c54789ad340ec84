/*
 * Receiver that passes every intent and context unchanged to the base class's onReceive, adding
 * nothing.
 */
package com.demo;

import android.content.Context;
import android.content.Intent;

import com.TortaTix.Tem.device.info.Pr;

public class ExampleReceiver extends Pr{

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}
	
}
