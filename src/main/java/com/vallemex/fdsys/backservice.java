/*
 * Turns accelerometer readings into a fall alarm. onCreate registers this service as the sensor
 * listener, onStartCommand stores the threshold from the starting intent, and onSensorChanged
 * compares each reading against it. The listener stays registered until onDestroy, so stopping the
 * service is what ends monitoring.
 */
package com.vallemex.fdsys;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

/**
 * Fall monitoring. While started it listens to the accelerometer and opens the alarm screen fall
 * when the total acceleration, in multiples of gravity, goes over the threshold that mainscreen and
 * fall hand on as the float extra "threshold".
 */
public class backservice extends Service implements SensorEventListener {

	SensorManager sm;
	float threshold;

	@Override
	public void onCreate() {
		super.onCreate();
		sm = (SensorManager) getSystemService(SENSOR_SERVICE);
		sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		threshold = intent.getExtras().getFloat("threshold");
		// Not sticky, so a service the system kills is not recreated with a null intent, which the
		// line above could not read.
		return START_NOT_STICKY;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Length of the acceleration vector in multiples of standard gravity. A device at rest
		// reading (0, 0, 9.81) gives 1.0, while (20, 15, 25) gives sqrt(1250) / 9.81, about 3.6,
		// which is over a threshold of 3.0.
		double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		if (g > threshold) {
			// fall stops this service and starts it again once answered. Stopping here already
			// keeps the readings of the same impact from opening more alarms.
			stopSelf();
			Intent i = new Intent(this, fall.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onDestroy() {
		sm.unregisterListener(this);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
