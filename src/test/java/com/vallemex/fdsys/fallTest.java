/*
 * Tests the alarm screen from registration to texting. open stores the contacts, starts monitoring
 * and sends a hard reading, then builds the alarm screen from the intent the service started. The
 * checks cover vibration, sound and stopping the service on open. Yes resumes monitoring and sends
 * nothing. No texts each stored contact with the last known position. Leaving the alarm unanswered
 * for 30 seconds texts them too. The custom SMS shadow records every message so the tests can
 * count and compare them.
 */
package com.vallemex.fdsys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.SmsManager;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = fallTest.EachSms.class)
public class fallTest {

	/**
	 * Keeps every text sent, where the stock shadow keeps only the last. getDefault hands out a
	 * manager made in this test, since the default one, made once, may carry the stock shadow.
	 */
	@Implements(SmsManager.class)
	public static class EachSms extends ShadowSmsManager {
		/**
		 * Static, so it collects messages across the instances the code under test may create.
		 * open clears it, because the list would otherwise carry over between tests.
		 */
		static List<String> sent = new ArrayList<>();

		@Implementation
		protected static SmsManager getDefault() {
			// Every caller of getDefault gets a manager made during the test, and that manager
			// uses this shadow.
			return SmsManager.getSmsManagerForSubscriptionId(1);
		}

		@Implementation
		protected void sendTextMessage(String to, String sc, String text, PendingIntent s, PendingIntent d) {
			sent.add(to + " " + text);
			super.sendTextMessage(to, sc, text, s, d);
		}
	}

	Application app = RuntimeEnvironment.getApplication();

	/** Registers, switches monitoring on and lets a hard reading open the alarm, as the app does. */
	fall open(String con3) {
		EachSms.sent.clear();
		// Gives the alarm sound resource a 1000 ms length, so the shadow media player can prepare
		// and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ app.getPackageName() + "/" + R.raw.bzr), new ShadowMediaPlayer.MediaInfo(1000, 0));
		app.getSharedPreferences((String) null, 0).edit().putString("name", "Ana")
				.putString("con1", "5550000001").putString("con2", "5550000002")
				.putString("con3", con3).commit();
		backserviceTest.monitor();
		// A reading of about 3.6 g against the 3.0 threshold opens the alarm screen.
		backserviceTest.reading(20, 15, 25);
		Intent i = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(fall.class, i).setup().get();
	}

	@Test
	public void yesSendsNothingAndResumesMonitoring() {
		fall f = open("");
		assertEquals(backservice.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertTrue(f.mp.isPlaying());
		// Clearing the record leaves the restart caused by yes as the next started service.
		shadowOf(app).clearStartedServices();

		f.findViewById(R.id.btn_yes).performClick();
		mainscreenTest.assertStartsBackservice(3.0f);
		assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		// After 31 seconds there are still no texts, so answering yes also cancels the 30-second
		// timer that the unanswered test shows firing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals(0, EachSms.sent.size());
	}

	@Test
	public void noTextsEachContactWithPosition() {
		Location loc = new Location(LocationManager.NETWORK_PROVIDER);
		loc.setLatitude(19.5);
		loc.setLongitude(-99.25);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, loc);
		fall f = open("");
		shadowOf(app).clearStartedServices();
		// The clock is pinned so the time and date written in the text are known. The expected
		// text shows fields without zero padding and the day before the month.
		SystemClock.setCurrentTimeMillis(LocalDateTime.of(2026, 8, 7, 13, 5, 9)
				.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());

		f.findViewById(R.id.btn_no).performClick();
		// Only two texts are sent, because the third contact is empty and is skipped.
		assertEquals(2, EachSms.sent.size());
		assertEquals("5550000001 Ana Has Fallen On Time : 13:5:9 :: Date :7/8/2026 At Position"
				+ " http://maps.google.com/maps?q=19.5,-99.25", EachSms.sent.get(0));
		assertTrue(EachSms.sent.get(1).startsWith("5550000002 Ana Has Fallen"));
		assertEquals("SMS Sent!", ShadowToast.getTextOfLatestToast());
		mainscreenTest.assertStartsBackservice(3.0f);
	}

	@Test
	public void unansweredAlarmTextsAfterThirtySeconds() {
		open("5550000003");
		shadowOf(app).clearStartedServices();
		// At 29 seconds the timer has not fired.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
		assertEquals(0, EachSms.sent.size());

		// By 31 seconds all three contacts are texted. With no known location, the position is
		// 0.0,0.0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(3, EachSms.sent.size());
		assertTrue(EachSms.sent.get(2), EachSms.sent.get(2)
				.matches("5550000003 Ana Has Fallen .* At Position http://maps.google.com/maps\\?q=0.0,0.0"));
		mainscreenTest.assertStartsBackservice(3.0f);
	}

}
