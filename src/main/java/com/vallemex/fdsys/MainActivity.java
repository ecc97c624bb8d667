/*
 * Registration screen: it fills the name and three contact fields from shared preferences, then on
 * save checks the input and writes those values back. Along with them it writes the flags the
 * other screens read: chkbox for splash, onoff for mainscreen and thresholdvalue for
 * Threshold_code. After a successful save it opens the threshold screen. Cancel closes the screen
 * without writing anything.
 */
package com.vallemex.fdsys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

public class MainActivity extends Activity implements View.OnClickListener {

	EditText name, ph1, ph2, ph3;
	Button save,cancel;
	CheckBox ckb;
	String prfname;
	SharedPreferences prf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// call to receive intent which has been fired
		getIntent();
		// Assigning Id's
		ph1 = findViewById(R.id.txt_ph1);
		ph2 = findViewById(R.id.txt_ph2);
		ph3 = findViewById(R.id.txt_ph3);
		ckb = findViewById(R.id.ckb_terms);
		name = findViewById(R.id.txt_name);
		save = findViewById(R.id.btn_save);
		cancel = findViewById(R.id.btn_cancel);
		// setting onlick listener to button

		save.setOnClickListener(this);
		cancel.setOnClickListener(this);
		// Assigning shared preferences name to open

		prf = getSharedPreferences(prfname, MODE_PRIVATE);
		name.setText(prf.getString("name", "").toString());
		ph1.setText(prf.getString("con1", "").toString());
		ph2.setText(prf.getString("con2", "").toString());
		ph3.setText(prf.getString("con3", "").toString());

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_save) {
			// Checks run in order: name, then the terms box, then the first number, and each
			// failure shows its own toast.
			if (name.getText().toString().equals("")) {
				Toast.makeText(getBaseContext(), "All Fields Are Mandatory",
						Toast.LENGTH_LONG).show();
			} else if (ckb.isChecked()) {
				// A first number needs at least 10 characters, so "987654321" (9) is rejected; the
				// second and third numbers are saved as typed.
				if (ph1.getText().length() <= 9) {
					Toast.makeText(getBaseContext(), "Enter Contact Number",
							Toast.LENGTH_LONG).show();
				} else {
					prf = getSharedPreferences(prfname, MODE_PRIVATE);
					SharedPreferences.Editor e = prf.edit();
					e.putString("name", name.getText().toString());
					e.putString("con1", ph1.getText().toString());
					e.putString("con2", ph2.getText().toString());
					e.putString("con3", ph3.getText().toString());
					// Saving always rewrites onoff to off and the threshold to 3.0, including when
					// an existing registration is edited.
					e.putString("chkbox", "true");
					e.putString("onoff", "off");
					e.putString("thresholdvalue", "3.0");
					// commit writes synchronously, so the values are stored before Threshold_code
					// reads thresholdvalue in its onCreate.
					e.commit();
					Toast.makeText(this, "Registration SuccessFul",
							Toast.LENGTH_SHORT).show();
					Intent i = new Intent(this, Threshold_code.class);
					startActivity(i);
				}
			} else {
				Toast.makeText(getBaseContext(),
						"Please Accepts Terms And Conditions", Toast.LENGTH_SHORT)
						.show();

			}
		} else if (v.getId() == R.id.btn_cancel) {
			finish();
		}
		
		
	}

}
