package org.quamelor.weatherwidgets;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import weatherservice.WeatherServer;

/** Test helpers: the weather cache as the server computes it, and lookups in a view tree. */
class TestViews {
	/** Writes latest_weather.dat for that place and gives back its JSON. */
	static JSONObject cacheWeather(Context context, double lat, double lon) throws Exception {
		String json = WeatherServer.weather(lat, lon, Calendar.getInstance());
		try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "latest_weather.dat"))) {
			out.write(json.getBytes("UTF-8"));
		}
		return new JSONObject(json);
	}

	/** Stores a manual location, in thousandths of a degree as the app does. */
	static void storeLocation(Context context, double lat, double lon) {
		context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE).edit()
			.putLong("latitude", Math.round(lat * 1000)).putLong("longitude", Math.round(lon * 1000)).commit();
	}

	/** Plays the device's GPS: enabled, with that last known fix. */
	static void giveFix(Context context, double lat, double lon) {
		LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(all(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	static List<String> texts(View root) {
		List<String> texts = new ArrayList<>();
		for (TextView view : all(root, TextView.class)) {
			texts.add(view.getText().toString());
		}
		return texts;
	}

	static TextView withText(View root, String text) {
		for (TextView view : all(root, TextView.class)) {
			if (view.getText().toString().equals(text)) {
				return view;
			}
		}
		throw new AssertionError("no view shows " + text + " in " + texts(root));
	}

	/** Waits up to 10 s for a background thread of the app to make the condition true. */
	static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
	}

	/** Waits for the fetch's thread: the place name is the last thing it stores. */
	static void awaitFetch(Context context) throws InterruptedException {
		await(() -> !context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE).getString("current_location", "").isEmpty());
	}
}
