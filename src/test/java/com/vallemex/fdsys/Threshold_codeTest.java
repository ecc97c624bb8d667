/*
 * Tests the threshold screen, which edits the stored "thresholdvalue". open seeds 3.0, checks that
 * the field shows it and types a replacement. Set must store a parsable number and go home. Text
 * that is not a number keeps 3.0 and stays on the screen. Cancel and the back key go home without
 * storing. next is shared by the other test classes.
 */
package com.vallemex.fdsys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Threshold_codeTest {

	SharedPreferences prf = RuntimeEnvironment.getApplication().getSharedPreferences((String) null, 0);

	/**
	 * Seeding 3.0 first gives every test a known value to compare against after it acts.
	 */
	Threshold_code open(String typed) {
		prf.edit().putString("thresholdvalue", "3.0").commit();
		Threshold_code t = Robolectric.buildActivity(Threshold_code.class).setup().get();
		EditText field = t.findViewById(R.id.txt_threshold);
		assertEquals("3.0", field.getText().toString());
		field.setText(typed);
		return t;
	}

	/**
	 * Throws a NullPointerException when no activity was started, so it is only used where a start
	 * is expected.
	 */
	static String next(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void setStoresTypedThresholdAndOpensHome() {
		Threshold_code t = open("4.5");
		t.findViewById(R.id.set).performClick();
		assertEquals("4.5", prf.getString("thresholdvalue", null));
		assertEquals(mainscreen.class.getName(), next(t));
	}

	@Test
	public void setKeepsStoredThresholdWhenTextIsNoNumber() {
		Threshold_code t = open("");
		t.findViewById(R.id.set).performClick();
		assertEquals("3.0", prf.getString("thresholdvalue", null));
		// No navigation happened, so the screen stays open for a new value.
		assertNull(shadowOf(t).getNextStartedActivity());
	}

	@Test
	public void cancelAndBackOpenHomeWithoutStoring() {
		Threshold_code t = open("9");
		t.findViewById(R.id.cancel).performClick();
		assertEquals(mainscreen.class.getName(), next(t));
		assertEquals("3.0", prf.getString("thresholdvalue", null));
		t = open("9");
		// The back key is sent straight to onKeyDown, and it leads home just as cancel does.
		t.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(mainscreen.class.getName(), next(t));
		assertEquals("3.0", prf.getString("thresholdvalue", null));
	}

}
