/*
 * Splash screen that checks connectivity each time it resumes. When offline it sends the user to
 * the home screen; when online the first time, it shows the start layout and a background thread
 * waits about five seconds, then finishes this activity and opens MainActivity.
 */
package com.seltetra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

public class StartActivity extends Activity
{
	// the splash timer runs once, however often the screen resumes
	private boolean timerStarted;

	@Override
	protected void onCreate(Bundle StartInstanceState)
	{
		super.onCreate(StartInstanceState);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		 ConnectivityManager conMan = (ConnectivityManager)getSystemService( Context.CONNECTIVITY_SERVICE );
	        NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	        NetworkInfo Wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	        if(mobile == null) mobile = Wifi; // a device without a mobile radio has no mobile info: only Wi-Fi counts
	        if(!Wifi.isConnected() && !mobile.isConnected())
	        {
	         Toast.makeText(getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ", Toast.LENGTH_LONG).show();
	        
	         Intent msg_intent = new Intent(Intent.ACTION_MAIN);
	            msg_intent.addCategory(Intent.CATEGORY_HOME);
	            msg_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            startActivity(msg_intent);
	         
	        }
	        else if(!timerStarted)
	        {
				setContentView(R.layout.start);
				// Show the splash screen for about five seconds, then open the main screen
				Thread Start = new Thread()
				{
					// Elapsed milliseconds, counted in 100 ms steps, so the loop sleeps 50 times.
					int w=0;
					public void run()
					{
						try 
						{
							super.run();
							while(w<5000)
							{
								sleep(100);
								w=w+100;
							}
						}
						catch(Exception e)
						{}
						finally 
						{
							// The finally block also runs if a sleep is interrupted, so the main
							// screen then opens early instead of never.
							finish();
							Intent start = new Intent(StartActivity.this, MainActivity.class);
							startActivity(start);
						}
					}
					
				};
				// Set before the thread starts, so a later resume won't start a second timer.
				timerStarted = true;
				Start.start();
			}
	}
}
