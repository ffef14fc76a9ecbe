/*
 * Acts as the entry Activity that decides where to go based on the cached weather file. On create
 * it starts the fetch service when the last ping is stale. If a cached file of at least 1024 bytes
 * exists, it opens MainActivity. If not and the network is up, it shows a download screen and
 * relaunches itself after 4 s to check again. If offline, it opens noNetworkActivity. The active
 * flag, cleared by Back, stops the delayed relaunch.
 */
package org.quamelor.weatherwidgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.File;

public class StatusCheck extends Activity {
	/**
	 * Volatile because the UI thread clears it in onBackPressed while the waiting thread reads it.
	 */
	public volatile boolean active = true;
	
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
	
	
	/**
	 * Starts the fetch service only when the last ping is more than 120 s old. A missing ping
	 * reads as 0, which always counts as stale. run() is called directly, so the service starts on
	 * the calling thread.
	 */
	public void startFetchIfStale() {
		
		final Runnable threadMessage = new Runnable() {			 
	        public void run() {
	        	final Intent fetchWeatherIntent = new Intent(getApplicationContext(), FetchActualWeather.class);
	        	startService(fetchWeatherIntent);
	        	Log.d(getApplicationContext().getPackageName(),"Started service!");
	        }
		};
		
		SharedPreferences preferences = getSharedPreferences("prefs.xml", MODE_PRIVATE);
		long current_time = System.currentTimeMillis();
		long time_when_service_ping = preferences.getLong("time_when_service_ping", 0);
		
		if (time_when_service_ping < current_time-(120*1000)) {
			threadMessage.run();
		}
	}
	
	public boolean hasCachedWeather() {
		File weatherJsonFile = new File(getCacheDir(),"latest_weather.dat");
		// A file under 1024 bytes is treated the same as no file, so a tiny or partial download
		// does not count as cached weather.
		if(!weatherJsonFile.exists() || weatherJsonFile.length() < 1024) {
			Log.d(getApplicationContext().getPackageName(), "(II): No weather previously downloaded!");
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Clears active so that a pending delayed check exits instead of relaunching, and stops the
	 * fetch service before leaving.
	 */
	@Override
	public void onBackPressed() {
	             finish();
	             active = false;
	             final Intent fetchWeatherIntent = new Intent(getApplicationContext(), FetchActualWeather.class);
	             stopService(fetchWeatherIntent);
	             super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		EasyTracker.getInstance().setContext(getApplicationContext());
    
        super.onCreate(savedInstanceState);

        // The fetch is requested before the cache check, so the service can already be working
        // while the download screen is shown.
        startFetchIfStale();
		
        if(isNetworkAvailable()) {
        	EasyTracker.getTracker().sendEvent("OnLine App Status", "OnLine Status", "Online", 0L);
        } else {
        	EasyTracker.getTracker().sendEvent("OnLine App Status", "OnLine Status", "Offline", 0L);
        }

        // An existing cache skips the network check entirely. The app goes straight to
        // MainActivity even when offline.
        if(hasCachedWeather()) {
        	Log.d(getApplicationContext().getPackageName(), "(II): Starting final activity!");
        	Intent intent = new Intent(getApplicationContext(), MainActivity.class);
    		startActivity(intent);
        	finish();
        } else {
        	if(isNetworkAvailable()) {
        		setContentView(R.layout.weatherdownloadact);
                Typeface tf = Typeface.createFromAsset(getAssets(), "arial.ttf");
                TextView txt = (TextView)findViewById(R.id.custom_font);
                txt.setTypeface(tf);
        		
        		// After 4000 ms, both branches relaunch StatusCheck and finish this one. The new
        		// instance runs onCreate again and so re-checks the cache. This repeats every 4 s
        		// until the file is large enough, Back is pressed, or the network drops.
        		Thread t = new Thread() {

    	            public void run() {
    	            	try {
    	            		sleep(4000);
    	            		if(!active) {
    	            			return;
    	            		}
    	            		if(hasCachedWeather()) {
    	            			Log.d(getApplicationContext().getPackageName(), "Weather Downloaded now!");
    	            			final Intent intent = new Intent(StatusCheck.this, StatusCheck.class);
    	            	        startActivity(intent);
    	            	        finish();
    	            		} else {
    	            			Log.d(getApplicationContext().getPackageName(), "SC: Still no weather downloaded!");
    	            			final Intent intent = new Intent(StatusCheck.this, StatusCheck.class);
    	            	        startActivity(intent);
    	            	        finish();
    	            		}
	            		} catch (Exception e) {
	            		}
    	            }
    	        };
    	        // active is checked here, before the start, and again after the wait.
    	        if(active)
    	        	t.start();
        	} else {
        		Log.d(getApplicationContext().getPackageName(), "(EE): Starting offline activity!");
        		Intent intent = new Intent(getApplicationContext(), noNetworkActivity.class);
        		startActivity(intent);
                finish(); 
        	}
        	
        	
        }
	}
	
}
