/*
 * Alarm screen that is opened after a fall, which pauses the monitoring service and then vibrates
 * and plays a buzzer for 30 seconds. Pressing yes silences the alarm, restarts monitoring and goes
 * home without sending anything. Pressing no, or letting the countdown run out, calls sendAlert,
 * which texts the stored contacts the time and a map link and then returns to the home screen. The
 * no button and the timer also restart the service with the threshold saved in preferences.
 * sendAlert registers a location listener that onDestroy removes.
 */
package com.vallemex.fdsys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class fall extends Activity implements View.OnClickListener {

	Button yes, no;
	Vibrator v;
	AudioManager audMangr;
	MediaPlayer mp;
	CountDownTimer cdt;
	SharedPreferences prf;
	String prfname;
	/**
	 * mlocManager and mlocListener are set only by sendAlert, so onDestroy checks the listener
	 * before removing updates.
	 */
	LocationManager mlocManager = null;
	Intent i;
	LocationListener mlocListener;

	// To handle back presses
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();

			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			return true;
		}
		// If it wasn't the Back key, bubble up to the default
		// system behavior
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fall);
		// Monitoring stays off while the alarm is up; yes, no and the timer's end each start it
		// again, but the back key does not.
		stopService(new Intent(getBaseContext(), backservice.class));
		prf = getSharedPreferences(prfname, MODE_PRIVATE);

		v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// The 30000 ms vibration matches the 30 s countdown below, so it lasts until onFinish
		// cancels it unless a button stops it first.
		v.vibrate(30000);
		yes = findViewById(R.id.btn_yes);
		no = findViewById(R.id.btn_no);
		audMangr = (AudioManager) getBaseContext().getSystemService(
				Context.AUDIO_SERVICE);
		audMangr.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		audMangr.setStreamVolume(AudioManager.STREAM_MUSIC, 20, 0);
		mp = MediaPlayer.create(getApplicationContext(), R.raw.bzr);
		mp.start();

		// One intent carries the threshold to the service and both buttons reuse it; the stored
		// text is parsed as a float, so it must hold a number.
		i = new Intent(this, backservice.class);
		Bundle b = new Bundle();

		b.putFloat("threshold",
				Float.valueOf(prf.getString("thresholdvalue", "").toString()));
		i.putExtras(b);
		
		// to set timings for alarm display

		{
			// Only onFinish does any work, and onTick is left empty, so the alert goes out 30
			// seconds after the screen opens.
			cdt = new CountDownTimer(30000, 1000) // 30000 milliseconds define
													// total time to wait and
													// 1000 defines the tick
													// interval

			{
				public void onTick(long millisUntilFinished) {
				}

				// Releases the player and stops vibration before alerting, matching what the
				// buttons do, and then restarts the service with its own freshly parsed threshold.
				public void onFinish() {
					v.cancel();
					mp.release();
					sendAlert();

					Intent i = new Intent(fall.this, backservice.class);
					Bundle b = new Bundle();
					b.putFloat("threshold", Float.valueOf(prf.getString(
							"thresholdvalue", "").toString()));
					i.putExtras(b);
					startService(i);
				}

			}.start();
		}
		
		yes.setOnClickListener(this);
		no.setOnClickListener(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is
		// present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View view) {
		// Every button first stops the vibration, the sound and the timer, so a press within the
		// 30 s keeps onFinish from sending a second alert.
		v.cancel();
		mp.release();
		cdt.cancel();

		switch (view.getId()) {
		// Yes sends no message; it only resumes monitoring and leaves for the home screen.
		case R.id.btn_yes:
			startService(i);
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			break;
		// sendAlert itself goes home and, if the messages went out, finishes this screen, so this
		// branch only needs to restart the service.
		case R.id.btn_no:
			sendAlert();

			startService(i);
			break;
		default:
			break;

		}

	}

	@Override
	protected void onDestroy() {
		// Stops the location updates that sendAlert requested so they end when the screen is
		// destroyed.
		if (mlocListener != null)
			mlocManager.removeUpdates(mlocListener);
		super.onDestroy();
	}

	//  To send messages

	public void sendAlert() {
		// to enable GPS if not set
		String provider = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		// If the allowed location providers do not include gps, a broadcast is sent to the system
		// settings widget provider.
		if (!provider.contains("gps")) { // if gps is disabled
			final Intent poke = new Intent();
			poke.setClassName("com.android.settings",
					"com.android.settings.widget.SettingsAppWidgetProvider");
			poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
			poke.setData(Uri.parse("3"));
			sendBroadcast(poke);
		}

		Time today = new Time(Time.getCurrentTimezone());
		today.setToNow();

		mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		SharedPreferences prf = getSharedPreferences(prfname, 8);
		// Uses the last network fix; with none, the link falls back to 0,0.
		Location loc = mlocManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

		// To check if loc exists or not

		if (loc != null)
		{
			CurrentLocation.longitude = loc.getLongitude();
			CurrentLocation.latitude = loc.getLatitude();
		}
		else {
			CurrentLocation.longitude =0d;
			CurrentLocation.latitude = 0d;

		}

		// Updates from this listener land in CurrentLocation's static fields until the screen is
		// destroyed. The message below uses the fix read above.
		mlocListener = new CurrentLocation();

		int mon = today.month;
		// Time.month counts from 0, so 1 is added; month 0 prints as 1.
		mon = mon + 1;
		// Minimum time 0 ms and minimum distance 0 m ask for every network fix.
		mlocManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 0l, 0.0f,
				mlocListener);
		// Hour, minute and second are not zero-padded, so a fall at five past nine reads as 9:5:3.
		String msg = prf.getString("name", "").toString()
				+ " Has Fallen On Time : " + today.hour + ":" + today.minute
				+ ":" + today.second + " :: Date :" + today.monthDay + "/" + mon + "/"
				+ today.year + " At Position http://maps.google.com/maps?q="
				+ CurrentLocation.latitude + "," + CurrentLocation.longitude;
		try {

				SmsManager smsManager = SmsManager.getDefault();

				// The first contact is always texted; the second and third are texted only when
				// stored non-empty.
				smsManager.sendTextMessage(prf.getString("con1", "")
						.toString(), null, msg, null, null);

						if (!prf.getString("con2", "").toString().equals(""))
						{
							smsManager.sendTextMessage(prf.getString("con2", "").toString(),null,msg,null,null);
								}
								if (!prf.getString("con3", "").toString().equals(""))
						{
							smsManager.sendTextMessage(prf.getString("con3", "").toString(),null,msg,null,null);
								}


						Toast.makeText(getApplicationContext(), "SMS Sent!",
						Toast.LENGTH_LONG).show();
				// Reached only when every send succeeded; on an exception the screen stays open
				// behind the home launch below.
				finish();

		}
		catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Failed to send sms, try again", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		// Runs after both success and failure, sending the user to the home screen.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Keeps the latest position in static fields, which sendAlert reads when it builds the message.
	 */
	static class CurrentLocation implements LocationListener {
		/**
		 * Static, so values written by the listener are read by sendAlert without holding a
		 * listener reference.
		 */
		public static double longitude;
		public static double latitude;

		public void onLocationChanged(Location loc) {

			loc.getLatitude();
			loc.getLongitude();
			latitude = loc.getLatitude();
			longitude = loc.getLongitude();

		}
		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

	}

}
