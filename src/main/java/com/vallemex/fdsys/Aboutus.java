/*
 * Shows the about screen: an activity whose only work is inflating the aboutus layout, with no
 * state or input handling.
 */
package com.vallemex.fdsys;

import android.app.Activity;
import android.os.Bundle;

/**
 * About screen, opened from the home screen's menu.
 */
public class Aboutus extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
	}

}
