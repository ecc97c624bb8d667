package com.vallemex.fdsys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Home screen. It switches fall monitoring on and off and handles the menu actions.
 */
public class mainscreen extends Activity implements View.OnClickListener {

	ImageButton on_off;
	TextView status;
	String prfname;
	SharedPreferences prf;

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
		setContentView(R.layout.mainscreen);

		SharedPreferences prf = getSharedPreferences(prfname, MODE_PRIVATE);

		on_off = findViewById(R.id.on_off);
		status = findViewById(R.id.status);
		 // to receive current intent
		getIntent();
		on_off.setOnClickListener(this);

		// onoff holds on or off only while registration data exists. After Clear data it is empty,
		// and neither branch runs.
		if (prf.getString("onoff", "").equalsIgnoreCase("off")) {
			on_off.setImageResource(R.drawable.off);
			status.setText("Application Off !");
			Toast.makeText(getBaseContext(), "Application Off !",
					Toast.LENGTH_SHORT).show();
			on_off.setEnabled(true);
			on_off.setClickable(true);

		} else if (prf.getString("onoff", "").equalsIgnoreCase("on")) {
			on_off.setImageResource(R.drawable.on);
			// A stored on means monitoring should be running, so backservice is started again with
			// the stored threshold.
			Intent i = new Intent(this, backservice.class);
			Bundle b = new Bundle();

			// threshold is stored as a string and passed on as a float
			b.putFloat("threshold",
					Float.valueOf(prf.getString("thresholdvalue", "")
							.toString()));
			i.putExtras(b);
			startService(i);
			status.setText("Application On !");
			Toast.makeText(getBaseContext(), "Application On !",
					Toast.LENGTH_SHORT).show();
			on_off.setEnabled(true);
			on_off.setClickable(true);

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is
		// present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_settings:

			Intent i = new Intent(this, Threshold_code.class);
			startActivity(i);
			break;
		case R.id.cleardata:
			prf = getSharedPreferences(prfname, MODE_PRIVATE);
			SharedPreferences.Editor e = prf.edit();
			// Clears every key, including chkbox, so splash sends the user back to registration on
			// the next launch. Monitoring stops, and the switch is disabled because onoff no longer
			// holds on or off.
			e.clear();
			e.commit();
			stopService(new Intent(getBaseContext(), backservice.class));
			status.setText("Update Information!!!");
			on_off.setImageResource(R.drawable.off);
			on_off.setEnabled(false);
			on_off.setClickable(false);
			break;
		case R.id.modifydata:
			i = new Intent(this, MainActivity.class);
			startActivity(i);
			break;
		case R.id.aboutus:
			i = new Intent(mainscreen.this, Aboutus.class);
			startActivity(i);
			break;
		case R.id.minimize:
			Toast.makeText(getBaseContext(), "Application Minimized ",
					Toast.LENGTH_SHORT).show();
			finish();
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		prf = getSharedPreferences(prfname, MODE_PRIVATE);

		 SharedPreferences.Editor e = prf.edit();
		// Any value other than off counts as on, so for anything else this press turns monitoring
		// off.
		if (prf.getString("onoff", "").equalsIgnoreCase("off")) {
			on_off.setImageResource(R.drawable.on);
			e.putString("onoff", "on");
			e.commit();
			status.setText("Application On !");
			Intent i = new Intent(this, backservice.class);
			Bundle b = new Bundle();

			b.putFloat("threshold",
					Float.valueOf(prf.getString("thresholdvalue", "")
							.toString()));
			i.putExtras(b);
			startService(i);
			Toast.makeText(getBaseContext(), "Application On !",
					Toast.LENGTH_SHORT).show();

		} else {
			on_off.setImageResource(R.drawable.off);
			e.putString("onoff", "off");
			e.commit();
			status.setText("Application Off !");
			stopService(new Intent(getBaseContext(), backservice.class));
			Toast.makeText(getBaseContext(), "Application Off !",
					Toast.LENGTH_SHORT).show();

		}

	}

}
