/*
 * Tests where the splash screen leads: to registration when no terms flag is stored, and to the
 * home screen once "chkbox" is stored. launch waits out the splash delay and returns the class of
 * the next screen.
 */
package com.vallemex.fdsys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class splashTest {

	@Test
	public void opensRegistrationUntilRegisteredThenHome() throws Exception {
		assertEquals(MainActivity.class.getName(), launch());
		RuntimeEnvironment.getApplication().getSharedPreferences((String) null, 0).edit()
				.putString("chkbox", "true").commit();
		assertEquals(mainscreen.class.getName(), launch());
	}

	static String launch() throws InterruptedException {
		splash s = Robolectric.buildActivity(splash.class).setup().get();
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		// The splash screen finishes itself, so it is not left behind the screen it opens.
		assertTrue(s.isFinishing());
		return Threshold_codeTest.next(s);
	}

}
