package com.vallemex.fdsys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Edits the stored threshold that is handed to backservice. Saving, cancelling and Back all return
 * to mainscreen.
 */
public class Threshold_code extends Activity implements View.OnClickListener {
	Button set, cancel;
	EditText threshold_value;
	String prfname;
	SharedPreferences prf;
	SharedPreferences.Editor e;

	// To handle back presses
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Check if the key event was the Back button
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	       // Back opens mainscreen rather than returning to whichever screen opened this one.
	       finish();
	       Intent i=new Intent(this,mainscreen.class);
           startActivity(i);
	       return true;
	    }
	    // If it wasn't the Back key, bubble up to the default system behavior
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.threshold);

		set = findViewById(R.id.set);
		cancel = findViewById(R.id.cancel);
		threshold_value = findViewById(R.id.txt_threshold);
		set.setOnClickListener(this);
		cancel.setOnClickListener(this);

		// Assigning shared preferences name to open

		prf = getSharedPreferences(prfname, MODE_PRIVATE);
		threshold_value.setText(prf.getString("thresholdvalue", "").toString());
	}

	public void onClick(View v) {
		if (v.getId() == R.id.set) {

			// Only a number is stored, since mainscreen and fall parse the text with Float.valueOf.
			try {
				Float.valueOf(threshold_value.getText().toString());
			} catch (NumberFormatException ex) {
				Toast.makeText(this, "Enter A Number", Toast.LENGTH_SHORT).show();
				return;
			}
			e = prf.edit();
			e.putString("thresholdvalue", threshold_value.getText().toString());
			e.commit();
			Toast.makeText(this, "Done !", Toast.LENGTH_SHORT).show();
			finish();
		       Intent i=new Intent(this,mainscreen.class);
	           startActivity(i);
		}
		if (v.getId() == R.id.cancel) {
			finish();
		       Intent i=new Intent(this,mainscreen.class);
	           startActivity(i);

		}
	}

}
