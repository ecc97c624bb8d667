/*
 * Drives the registration screen through Robolectric: fill types a name, two contacts and the
 * terms box, then presses save. The assertions read the shared preferences that the app writes.
 * One test checks what a valid save stores, its toast and the move to the threshold screen. The
 * other checks that incomplete input stores nothing.
 */
package com.vallemex.fdsys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * These are the same default preferences that the app's screens read and write, so the
	 * assertions see exactly what save stored.
	 */
	SharedPreferences prf = RuntimeEnvironment.getApplication().getSharedPreferences((String) null, 0);

	/**
	 * The second contact is always the same valid number and the third field is left empty.
	 */
	MainActivity fill(String name, String ph1, boolean terms) {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) a.findViewById(R.id.txt_name)).setText(name);
		((EditText) a.findViewById(R.id.txt_ph1)).setText(ph1);
		((EditText) a.findViewById(R.id.txt_ph2)).setText("5550000002");
		((CheckBox) a.findViewById(R.id.ckb_terms)).setChecked(terms);
		a.findViewById(R.id.btn_save).performClick();
		return a;
	}

	@Test
	public void saveStoresRegistrationAndOpensThreshold() {
		MainActivity a = fill("Ana", "5550000001", true);
		assertEquals("Ana", prf.getString("name", null));
		assertEquals("5550000001", prf.getString("con1", null));
		assertEquals("5550000002", prf.getString("con2", null));
		// The empty third contact field is still stored, as an empty string.
		assertEquals("", prf.getString("con3", null));
		assertEquals("true", prf.getString("chkbox", null));
		assertEquals("off", prf.getString("onoff", null));
		// A new registration leaves monitoring off and the threshold at 3.0 as a string.
		assertEquals("3.0", prf.getString("thresholdvalue", null));
		assertEquals("Registration SuccessFul", ShadowToast.getTextOfLatestToast());
		assertEquals(Threshold_code.class.getName(), Threshold_codeTest.next(a));

		// A fresh registration screen is filled from the stored values, and cancel finishes it.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Ana", ((TextView) again.findViewById(R.id.txt_name)).getText().toString());
		again.findViewById(R.id.btn_cancel).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void refusesIncompleteRegistration() {
		fill("", "5550000001", true);
		assertEquals("All Fields Are Mandatory", ShadowToast.getTextOfLatestToast());
		fill("Ana", "5550000001", false);
		assertEquals("Please Accepts Terms And Conditions", ShadowToast.getTextOfLatestToast());
		// Nine digits are refused as a contact number, while the ten digits in the other calls
		// pass.
		fill("Ana", "555000000", true);
		assertEquals("Enter Contact Number", ShadowToast.getTextOfLatestToast());
		// None of the three refused saves wrote anything, since Robolectric starts each test with
		// empty preferences.
		assertTrue(prf.getAll().isEmpty());
	}

}
