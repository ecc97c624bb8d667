/*
 * Tests the fall service with simulated accelerometer readings. monitor reaches the service as the
 * app does: it switches monitoring on in the home screen and builds the service from the intent
 * recorded there. reading sends one event to every registered listener. fallTest reuses both to
 * reach the alarm screen.
 */
package com.vallemex.fdsys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class backserviceTest {

	/** Switches monitoring on in the home screen and starts the service with the intent it sends. */
	static ServiceController<backservice> monitor() {
		Application app = RuntimeEnvironment.getApplication();
		// Storing off makes the click switch monitoring on, and the threshold of 3.0 is what
		// travels in the service intent.
		app.getSharedPreferences((String) null, 0).edit().putString("onoff", "off")
				.putString("thresholdvalue", "3.0").commit();
		// A default accelerometer is added here, so the service has a sensor to register with when
		// it is created.
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		mainscreen m = Robolectric.buildActivity(mainscreen.class).setup().get();
		m.findViewById(R.id.on_off).performClick();
		Intent i = shadowOf(app).getNextStartedService();
		// create registers the listener and startCommand stores the threshold. Both must run
		// before readings are sent.
		return Robolectric.buildService(backservice.class, i).create().startCommand(0, 1);
	}

	static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	static void reading(float x, float y, float z) {
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, y, z }).build());
	}

	@Test
	public void readingOverThresholdOpensAlarm() {
		Application app = monitor().get().getApplication();
		// A reading at rest is 1.0 g, below 3.0, so nothing opens.
		reading(0, 0, SensorManager.GRAVITY_EARTH);
		assertNull(shadowOf(app).getNextStartedActivity());
		// sqrt(20² + 15² + 25²) / 9.81 is about 3.6 g, over 3.0, so the alarm screen is started.
		reading(20, 15, 25);
		Intent i = shadowOf(app).getNextStartedActivity();
		assertEquals(fall.class.getName(), i.getComponent().getClassName());
		// The flag is needed because a service, not an activity, starts the screen.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void stoppedServiceIgnoresReadings() {
		// destroy unregisters the listener, so the same hard reading reaches nobody.
		ServiceController<backservice> s = monitor().destroy();
		reading(20, 15, 25);
		assertNull(shadowOf(s.get().getApplication()).getNextStartedActivity());
	}

}
