/*
 * Tests the home screen. open seeds a registered user, a monitoring state and a threshold of 2.5,
 * then builds the screen. The tests check that the switch starts and stops the service, that an
 * "on" state starts it again when the screen is built, and what each menu item and the back key
 * do. assertStartsBackservice is shared with fallTest.
 */
package com.vallemex.fdsys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class mainscreenTest {

	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences prf = app.getSharedPreferences((String) null, 0);

	mainscreen open(String onoff) {
		prf.edit().putString("chkbox", "true").putString("onoff", onoff)
				.putString("thresholdvalue", "2.5").commit();
		return Robolectric.buildActivity(mainscreen.class).setup().get();
	}

	/**
	 * The delta of 0 means the float extra must match exactly. An intent with no extra reads as 0
	 * and fails the check.
	 */
	static void assertStartsBackservice(float threshold) {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(backservice.class.getName(), i.getComponent().getClassName());
		assertEquals(threshold, i.getFloatExtra("threshold", 0), 0);
	}

	@Test
	public void onOffSwitchesMonitoring() {
		mainscreen m = open("off");
		m.findViewById(R.id.on_off).performClick();
		assertEquals("on", prf.getString("onoff", null));
		assertEquals("Application On !", ((TextView) m.findViewById(R.id.status)).getText().toString());
		assertStartsBackservice(2.5f);

		m.findViewById(R.id.on_off).performClick();
		assertEquals("off", prf.getString("onoff", null));
		assertEquals(backservice.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());

		// Building the screen with monitoring stored as on starts the service with no click.
		open("on");
		assertStartsBackservice(2.5f);
	}

	@Test
	public void menuOpensScreensAndClearsData() {
		mainscreen m = open("on");
		shadowOf(m).clickMenuItem(R.id.action_settings);
		assertEquals(Threshold_code.class.getName(), Threshold_codeTest.next(m));
		shadowOf(m).clickMenuItem(R.id.modifydata);
		assertEquals(MainActivity.class.getName(), Threshold_codeTest.next(m));
		shadowOf(m).clickMenuItem(R.id.minimize);
		assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		// Back sends the user to the home screen instead of closing the app.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

		// Clearing data empties the preferences, disables the switch and stops monitoring.
		shadowOf(m).clickMenuItem(R.id.cleardata);
		assertTrue(prf.getAll().isEmpty());
		assertFalse(m.findViewById(R.id.on_off).isEnabled());
		assertEquals(backservice.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

}
