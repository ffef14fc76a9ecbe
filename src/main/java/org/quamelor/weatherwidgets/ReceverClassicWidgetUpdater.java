/*
 * Handles the platform update broadcasts for the large classic widget. On each update it restarts
 * the weather fetch service, reads the cached weather JSON from "latest_weather.dat" in the cache
 * directory, and redraws every given widget. Each widget shows the icon, the time as flip-digit
 * images, the temperature and the pressure, and opens StatusCheck when tapped. If no cache file
 * exists yet, it launches StatusCheck directly. The icon set, flip style and unit come from
 * "prefs.xml".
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

public class ReceverClassicWidgetUpdater extends AppWidgetProvider {
	

	/**
	 * Loaded from "in_celsius" (default true) at the start of each onUpdate. It chooses whether
	 * temperature is shown raw or converted.
	 */
	public boolean inCelsius = true;
	public Context context;
	private WidgetDrawables theme = new WidgetDrawables();
	public JSONObject weatherJson;
	public Typeface typeface;
	
	/**
	 * Strips "°" and "C", then computes F = 32 + round(C * 18) / 10.0, which gives one decimal
	 * place. For example, "21.5°C" → 21.5 * 18 = 387 → 38.7 → 70.7, giving "70.7°". If parsing
	 * fails, it logs and returns an empty string.
	 */
	public String celsiusToFahrenheit(String cels) {
		String result = "";
		try {
			cels = cels.replaceAll("°", "");
			cels = cels.replaceAll("C", "");
			// C * 1.8 rounded to one decimal, then + 32
			result = String.valueOf(32 + Math.round(Double.parseDouble(cels) * 18) / 10.0) + "°"; 
		}catch (Exception e) {
			Log.d("org.quamelor.weatherlib:tools", e.toString());
		}		
		return result;
	}
	
    /**
     * Reads the whole stream line by line, appending "\n" after each line, including the last, and
     * closes the reader when done.
     */
    public static String readStream(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) { 
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    /**
     * Returns the file's whole content as text, by way of readStream, and then closes the stream.
     */
    public static String readFile(File f) throws Exception {
        FileInputStream is = new FileInputStream(f);
        String result = readStream(is);
        is.close();
        return result;
    }

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		
		super.onUpdate(this.context, appWidgetManager, appWidgetIds);
		
		this.context = context;
		
		SharedPreferences preferences = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE);
		inCelsius = preferences.getBoolean("in_celsius",true);

		long current_time = System.currentTimeMillis();
		long time_when_service_ping = preferences.getLong("time_when_service_ping", 0);
		
		final Intent fetchWeatherIntent = new Intent(context, FetchActualWeather.class);
		fetchWeatherIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
		// If the service was pinged within the last 120 s (120000 ms), it is stopped first, so the
		// start below begins a fresh fetch. Otherwise it is only started.
		if (time_when_service_ping > current_time-(120*1000)) {
			context.stopService(fetchWeatherIntent);
		}
		
		context.startService(fetchWeatherIntent);
		
		File weatherJsonFile = new File(context.getCacheDir(),"latest_weather.dat");
	
		// The cache file only needs to exist here. The JSON is parsed inside the try below, so bad
		// or partial content just leaves the defaults in place.
		if(weatherJsonFile.exists()) {
			typeface = Typeface.createFromAsset(context.getAssets(), "arial.ttf");
			
			int weather_icon_set = preferences.getInt("classic_weather_icons", 0);
			int flip_style = preferences.getInt("classic_flip", 1);
			
			// Fallback values: a default icon and empty temperature and pressure text are shown
			// whenever any JSON field below is missing.
			int drawable = theme.getWeatherIcon(weather_icon_set, "04d");
			String temperature = "";
			String pressure = "";
			
			try {
				weatherJson = new JSONObject(readFile(weatherJsonFile));
				// All fields come from weather.now. The first field that fails stops the rest, so
				// the values read before it are kept.
				drawable = theme.getWeatherIcon(weather_icon_set, weatherJson.getJSONObject("weather").getJSONObject("now").getString("icon"));
				pressure = weatherJson.getJSONObject("weather").getJSONObject("now").getString("pressure") + " hPa";		
				if(inCelsius) {
					temperature = weatherJson.getJSONObject("weather").getJSONObject("now").getString("temp") + "°";
				} else {
					temperature = celsiusToFahrenheit(weatherJson.getJSONObject("weather").getJSONObject("now").getString("temp")); 
				}
			}catch (Exception e) {
				
			}
			
			final Intent statusCheckIntent = new Intent(context, StatusCheck.class);		
			
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, statusCheckIntent, 0);
			
			// Read once, so every widget in this call shows the same time.
			Time now = new Time();
			now.setToNow();
			
			// Only the ids passed in this broadcast are redrawn. Each gets its own RemoteViews,
			// built from the same values.
			for(int appIndex = 0; appIndex < appWidgetIds.length; appIndex++){
				Log.d(context.getPackageName(), "Updating widget #"+appIndex);
				RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.classic_widget_layout);
				updateViews.setImageViewResource(R.id.ClassicWidgetIcon, drawable);
				updateViews.setImageViewResource(R.id.ClassicWidgetHour, theme.getFlipDigit(flip_style, now.hour));
				updateViews.setImageViewResource(R.id.ClassicWidgetMinute, theme.getFlipDigit(flip_style, now.minute));
				
				// THIS configure the big pad
				updateViews.setImageViewResource(R.id.ClassicWidgetPad, theme.getFlipDigit(flip_style, 99));
				
				// UPDATE the temp and pressure
				updateViews.setTextViewText(R.id.ClassicWidgetTemperature, temperature);
				updateViews.setTextColor(R.id.ClassicWidgetTemperature, theme.getPaletteColor(flip_style));
				
				updateViews.setTextViewText(R.id.ClassicWidgetPressure, pressure);
				updateViews.setTextColor(R.id.ClassicWidgetPressure, theme.getPaletteColor(flip_style));
				
				// THIS applies the pending events
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetIcon, pendingIntent);
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetHour, pendingIntent);
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetMinute, pendingIntent);
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetPad, pendingIntent);
	
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetTemperature, pendingIntent);
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetPressure, pendingIntent);
				
				
				// Push the new views to the widget
				appWidgetManager.updateAppWidget(appWidgetIds[appIndex], updateViews);
			}
		} else {
			final Intent statusCheckIntent = new Intent(context, StatusCheck.class);
			statusCheckIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(statusCheckIntent);
		}
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		this.context = context;
		File weatherJsonFile = new File(context.getCacheDir(),"latest_weather.dat");
		try {
			weatherJson = new JSONObject(readFile(weatherJsonFile));
		}catch (Exception e) {
		}
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		this.context = context;
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		this.context = context;
		super.onDisabled(context);
	}

}
