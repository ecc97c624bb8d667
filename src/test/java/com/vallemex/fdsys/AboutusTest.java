/*
 * Checks that the home screen's menu opens the about screen, and that this screen shows text
 * mentioning fall detection. The test builds the home screen, clicks the menu item, takes the
 * intent that was recorded and builds the about screen from it.
 */
package com.vallemex.fdsys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutusTest {

	@Test
	public void homeMenuOpensAboutScreen() {
		// Monitoring is stored as off, so building the home screen starts no monitoring service.
		RuntimeEnvironment.getApplication().getSharedPreferences((String) null, 0).edit()
				.putString("onoff", "off").commit();
		mainscreen m = Robolectric.buildActivity(mainscreen.class).setup().get();
		shadowOf(m).clickMenuItem(R.id.aboutus);
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(Aboutus.class.getName(), i.getComponent().getClassName());
		Aboutus a = Robolectric.buildActivity(Aboutus.class, i).setup().get();
		// The layout's root view is taken as the first child of the window's content frame, and
		// here that root is a TextView.
		TextView text = (TextView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(text.getText().toString().contains("fall detection"));
	}

}
