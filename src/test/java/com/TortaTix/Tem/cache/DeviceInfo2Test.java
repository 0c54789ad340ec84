/*
 * Checks that constructing DeviceInfo2 on the test application throws a NullPointerException, and
 * that the exception's top stack frame is buildDeviceHash.
 */
package com.TortaTix.Tem.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfo2Test {

	@Test
	public void collectStopsAtTheHiddenServiceName() {
		// getSystemService(StringDecoder.decode("")) answers null, so the TelephonyManager is null
		NullPointerException e = assertThrows(NullPointerException.class,
				() -> new DeviceInfo2(RuntimeEnvironment.getApplication()));
		// Checking the top stack frame pins where the exception arose. A NullPointerException from
		// any other method fails the test.
		assertEquals("buildDeviceHash", e.getStackTrace()[0].getMethodName());
	}
}
