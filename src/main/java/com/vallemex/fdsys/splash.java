/*
 * Start-up screen that advances a progress bar on a worker thread and then chooses the next
 * screen. It opens mainscreen when registration has stored chkbox as "true", and otherwise opens
 * the MainActivity registration form. The splash then closes itself.
 */
package com.vallemex.fdsys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;

public class splash  extends Activity{
	ProgressBar p1;
	 String prfname;
	 SharedPreferences prf;
	 /**
	  * Static, so it keeps its value for the life of the process, not just for one splash
	  * instance.
	  */
	 static int progress=0;
	Handler h = new Handler();
	 
	   @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.splash);
	         p1 = findViewById(R.id.pb_splash);
	        p1.setVisibility(View.VISIBLE);
	        p1.setMax(100);
	        // The sleeps run off the main thread so the screen stays responsive while the bar
	        // fills.
	        new Thread(new Runnable() {
	            public void run() {
	                // Two passes: 0 to 50 to 100, each after a one-second sleep, about two seconds
	                // in all.
	                while (progress < 100) {
	                    progress = working();
	                    p1.setProgress(progress);
	                }
	                // h was created with the activity on the main thread, so this runnable runs
	                // there, where starting activities and finishing belong.
	                h.post(new Runnable() {
	                    public void run() {
	                        
	                    	SharedPreferences prf = getSharedPreferences(prfname, MODE_PRIVATE);
	                        // MainActivity writes chkbox as "true" on a valid save; mainscreen's
	                        // clear-data option removes it, which routes the next launch back to
	                        // registration.
	                        if (prf.getString("chkbox", "").equalsIgnoreCase("true"))
	                        {
	                        	//call mainscreen activity if data is already available
	                        	Intent i=new Intent(splash.this,mainscreen.class);
	                            startActivity(i);
	                            
	                        }
	                        else
	                        {
	                        	Intent i=new Intent(splash.this,MainActivity.class);
	                            startActivity(i);
	                        }
	                        // Finishing keeps the back key from returning to the splash.
	                        finish();
	                    }
	                });
	            }
	 
	            private int working() {
	                try {
	                    Thread.sleep(1000);
	                } catch (InterruptedException e) {
	                    e.printStackTrace();
	                }
	                // Adds to the shared field and returns the new value, which the loop stores
	                // again.
	                return progress += 50;
	            }
	        }).start();
	 
	    }
	   public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.main, menu);
	        return true;
	    }
}
