/*
 * Acts as a manual launcher rather than a check: nothing is asserted. The test resolves the launch
 * intent from the package manager, builds the splash activity with it, waits, and follows the next
 * started activity by class name. It then prints that activity's title and, through the recursive
 * print method, every text in its view tree.
 */
package com.vallemex.fdsys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone does on a tap of its icon, with Robolectric as the device: it launches
 * the manifest's launcher activity, lets its two seconds pass, opens the screen that it starts and
 * prints that screen's name and texts. Run it with mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.vallemex.fdsys");
		Activity first = Robolectric.buildActivity(splash.class, launch).setup().get();
		// Waits past the splash screen's two seconds in real time. Idling then runs what is queued
		// on the main looper, so the start of the next screen is recorded before it is read.
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(first).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		System.out.println(screen.getClass().getSimpleName() + ": " + screen.getTitle());
		print(screen.getWindow().getDecorView().findViewById(android.R.id.content));
	}

	/**
	 * Walks the tree depth first and prints leaves in layout order. Views that are neither
	 * TextViews nor ViewGroups print nothing.
	 */
	static void print(View v) {
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// An empty field prints its hint in brackets instead, so blank inputs still show what
			// they ask for.
			System.out.println("  " + (t.getText().length() > 0 ? t.getText() : "[" + t.getHint() + "]"));
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}

}
