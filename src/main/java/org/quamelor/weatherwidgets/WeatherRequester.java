/*
 * Prepares today's hourly forecast. It checks that the weather data holds an hourly array and
 * formats the current date as year-month-day with zero-padded parts. It then logs and reports that
 * date, passes the data and date to HourlyForecastView, and calls showForecast. The constructor
 * clears the layout first, so the forecast view starts with an empty container.
 */
package org.quamelor.weatherwidgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherRequester {
	public LinearLayout layout;
	public Context context;
	public JSONObject weatherData;
	public Typeface typeface;
    int[] colors;

    WeatherRequester(Context c, LinearLayout layout, JSONObject w, int[] colors, Typeface tf) {
        this.layout = layout;
        this.context = c;
        this.weatherData = w;
        this.colors = colors;
        this.typeface = tf;
        this.layout.removeAllViews();
        this.layout.refreshDrawableState();
	}
	
	public void requestWeather() {
		try {
			// fails early when the hourly forecast is missing
			@SuppressWarnings("unused")
			JSONArray hourly = weatherData.getJSONObject("weather").getJSONArray("hourly");
			
	        Calendar calendar = Calendar.getInstance();
	        int year = calendar.get(Calendar.YEAR);
	        int month = calendar.get(Calendar.MONTH);
	        // Calendar.MONTH counts from 0, so the increment gives the usual month number.
	        month++;
	        int day = calendar.get(Calendar.DAY_OF_MONTH);
	        String requestDate = "";
	        String requestYear = String.valueOf(year);
	        String requestMonth = "";
	        // Zero padding keeps two digits: month 3 with day 5 gives "-03-05", while month 11
	        // with day 12 gives "-11-12".
	        if (month < 10) {
	        	requestMonth = requestYear + "-" + "0" + month;
	        } else {
	        	requestMonth = requestYear + "-" + month;
	        }
	        
	        if (day < 10) {
	        	requestDate = requestMonth + "-" + "0" + day;
	        } else {
	        	requestDate = requestMonth + "-" + day;
	        }
	        
	        Log.d(context.getApplicationContext().getPackageName(), "Requesting weather for " + requestDate);
	        EasyTracker.getTracker().sendEvent("InnerActivity", "Displayed", "Today_" + requestDate, 0L);

	        HourlyForecastView v = new HourlyForecastView(
	        		context, 
	        		layout, 
	        		weatherData, 
	        		colors, 
	        		typeface,
	        		requestDate);
	        v.showForecast();
		} catch(Exception e) {
			// A missing hourly array ends the method here with only the stack trace printed.
			e.printStackTrace();
		}
	}
	
}
