/*
 * Refreshes the smaller classic widget, using classic_slot_widget_layout for each widget id. Every
 * update reads the unit choice from prefs.xml, restarts the FetchActualWeather service with the
 * widget ids and, when latest_weather.dat exists in the cache directory, draws the icon,
 * temperature, pressure and flip-clock hour and minute. Missing or broken cache fields fall back
 * to the 04d icon and empty text, while an absent file starts StatusCheck as a new task instead.
 * Every view carries one click intent that opens StatusCheck. The lifecycle callbacks store the
 * latest context in a shared field.
 */
package org.quamelor.weatherwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.format.Time;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class ReceverClassicSlotWidgetUpdater extends AppWidgetProvider {
	
    public JSONObject weatherData;
    public Typeface typeface;
    public Context context;
    /**
     * Set from the in_celsius preference at the start of each update; true shows raw Celsius
     * values with a degree sign.
     */
    public boolean inCelsius = true;
    
    /**
     * Resolves weather icon drawables and flip-digit drawables for the chosen styles.
     */
    private WidgetDrawables iconResolver = new WidgetDrawables();
    
    /**
     * Removes "°" and "C", parses a double and rounds c*1.8 to one decimal before adding 32: "-5"
     * gives -90, then -9.0, then "23.0°". Non-numeric input is logged and returns "".
     */
    public String celsiusToFahrenheit(String celsius){
		String result = "";
		double c = 0;
		double f = 0;
		try {
			celsius = celsius.replaceAll("°", "");
			celsius = celsius.replaceAll("C", "");
			c = Double.parseDouble(celsius);
			f = (double)Math.round((c*18))/10.0F;
			f = 32 + f;
			result = String.valueOf(f) + "°"; 
		} catch (Exception e) {
			Log.d("org.quamelor.weatherlib:tools", e.toString());
		}
			
		return result;
	}
    
    /**
     * Appends "\n" after every line read, so the returned text always ends in a newline unless the
     * stream is empty.
     */
    public static String readStream(InputStream is) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line;
		while ((line = in.readLine())!=null) {
		  sb.append(line).append("\n");
		}
		in.close();
		return sb.toString();
	}
	
	/**
	 * The stream is closed inside readStream before this close call.
	 */
	public static String readFile(File file) throws Exception {
		FileInputStream fis = new FileInputStream(file);
		String data = readStream(fis);
		fis.close();
		return data;
	}
	
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(this.context, appWidgetManager, appWidgetIds);
        this.context = context;
        
        // Same private preference file the unit, icon style and flip style are read from.
        SharedPreferences prefs  = this.context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE);
        inCelsius = prefs.getBoolean("in_celsius", true);
                
    	Intent intent = new Intent(this.context, FetchActualWeather.class);
	    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
	    long current_time = System.currentTimeMillis();
	    long timeWhenServicePing = prefs.getLong("time_when_service_ping", 0);
	    long twoMinutesAgo = current_time - (1000*60*2);
	    // If the stored ping is newer than two minutes ago, the service is stopped and started
	    // afresh; a ping 30 seconds old qualifies, a missing ping (0) never does.
	    if(timeWhenServicePing>twoMinutesAgo) {
	    	this.context.stopService(intent);
	    }
	    this.context.startService(intent);
        
        File weather = new File(context.getCacheDir(), "latest_weather.dat");
        
        if(weather.exists()){
        	typeface = Typeface.createFromAsset(context.getAssets(),"arial.ttf");
        	String pressure = "";
        	String temperature = "";
        	// Fallback icon for code 04d with the chosen icon style.
        	int iconId = iconResolver.getWeatherIcon(prefs.getInt("classic_weather_icons", 0), "04d"); 
        	// Flip style defaults to 1 when unset.
        	int flipStyle = prefs.getInt("classic_flip", 1);			  
        	// The first failing step ends the block: a bad file keeps every default, while a
        	// missing temp still shows the parsed icon and pressure.
        	try {
				weatherData = new JSONObject(readFile(weather));
				iconId = iconResolver.getWeatherIcon(prefs.getInt("classic_weather_icons", 0), weatherData.getJSONObject("weather").getJSONObject("now").getString("icon"));
				pressure = weatherData.getJSONObject("weather").getJSONObject("now").getString("pressure") + " hPa";
				if(inCelsius){
				    temperature = weatherData.getJSONObject("weather").getJSONObject("now").getString("temp") + "°";
				} else {
	                temperature = celsiusToFahrenheit(weatherData.getJSONObject("weather").getJSONObject("now").getString("temp"));
				}				
			} catch (Exception e) {}
        	
        	Intent toLaunch = new Intent(this.context, StatusCheck.class); 
        	// Flags 0 and request code 0; this single intent is attached to each of the six views.
        	PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, toLaunch, 0);
        	
        	// Read once so all widgets get identical digits.
        	Time now = new Time(); now.setToNow();
        	
            for (int i = 0; i < appWidgetIds.length; i++) {
                Log.d(context.getPackageName(), "Updating widget #"+i);
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.classic_slot_widget_layout);
                views.setImageViewResource(R.id.ClassicWidgetIcon, iconId);
                
                views.setImageViewResource(R.id.ClassicWidgetHour, iconResolver.getFlipDigit(flipStyle, now.hour));         	
            	views.setImageViewResource(R.id.ClassicWidgetMinute, iconResolver.getFlipDigit(flipStyle, now.minute));
            	views.setImageViewResource(R.id.ClassicWidgetPad, iconResolver.getFlipDigit(flipStyle, 99));
                
                views.setTextViewText(R.id.ClassicWidgetTemperature, temperature);
                views.setTextViewText(R.id.ClassicWidgetPressure, pressure);

                views.setOnClickPendingIntent(R.id.ClassicWidgetIcon, pendingIntent);
                views.setOnClickPendingIntent(R.id.ClassicWidgetHour, pendingIntent);
                views.setOnClickPendingIntent(R.id.ClassicWidgetMinute, pendingIntent);
                views.setOnClickPendingIntent(R.id.ClassicWidgetPad, pendingIntent);                
                views.setOnClickPendingIntent(R.id.ClassicWidgetTemperature, pendingIntent);
                views.setOnClickPendingIntent(R.id.ClassicWidgetPressure, pendingIntent);
                
                // Each widget id receives its own freshly built RemoteViews with the same content.
                appWidgetManager.updateAppWidget(appWidgetIds[i], views);
            }
        
        } else {
        	Intent toLaunchForceRefreshActivity = new Intent(this.context, StatusCheck.class);
        	// Required when starting an activity from a non-activity context.
        	toLaunchForceRefreshActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(toLaunchForceRefreshActivity);
        }

    }
    
    @Override
    public void onEnabled(Context context) {
    	super.onEnabled(context);
    	this.context = context;
	    
	    File weather = new File(context.getCacheDir(), "latest_weather.dat");
	    
	    try {
		    weatherData = new JSONObject(readFile(weather));
		} catch (Exception e) {}    	
    }
    
    @Override
    public void onDeleted(Context context,int[] appWidgetIds) {
    	this.context = context;
    	super.onDeleted(context,appWidgetIds);
    }
    
    @Override
    public void onDisabled(Context context) {
    	this.context = context;
    	super.onDisabled(context);    	
    }
}
