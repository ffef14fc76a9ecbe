/*
 * Runs FetchActualWeather under Robolectric against the local weather server on port 80 and checks
 * what it leaves behind: the cached weather, the redrawn widgets, the place name from
 * HostGeocoder, the repeating alarm and the notifications. fetch() starts the service once. The
 * tests then wait through TestViews.awaitFetch, which returns once current_location is non-empty
 * or after 10 s, because the fetch runs on its own thread.
 */
package org.quamelor.weatherwidgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.ServerSocket;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import weatherservice.WeatherServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
public class FetchTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private FetchActualWeather fetch() {
		// Robolectric does not start services by itself, so this creates the service and hands it
		// one start command with flags 0 and start id 1.
		return Robolectric.buildService(FetchActualWeather.class, new Intent(app, FetchActualWeather.class)).create().startCommand(0, 1).get();
	}

	private String placeName() {
		return app.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE).getString("current_location", "");
	}

	private List<Notification> posted() throws InterruptedException {
		TestViews.awaitFetch(app);
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/** Fetches with the weather server up; gives back the weather the service cached. */
	private JSONObject fetchFromServer() throws Exception {
		// The server is stopped in finally, so port 80 is free for the next test even when the
		// fetch or the wait throws.
		HttpServer server = WeatherServer.start(80);
		try {
			fetch();
			TestViews.awaitFetch(app);
		} finally {
			server.stop(0);
		}
		// Reads the file the service wrote rather than the server's answer, and returns only its
		// "weather" object.
		return new JSONObject(FetchActualWeather.readFile(new File(app.getCacheDir(), "latest_weather.dat"))).getJSONObject("weather");
	}

	@Test
	public void fetchStoresTheWeatherRedrawsTheWidgetsAndRepeats() throws Exception {
		// Stored as 52230 and 21010 thousandths, so the service has a location without asking for
		// the device's fix.
		TestViews.storeLocation(app, 52.23, 21.01);
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		// One widget per provider exists before the fetch, so each of them must be redrawn from
		// the new data.
		int[] ids = {
			widgets.createWidget(ReceverClassicWidgetUpdater.class, R.layout.classic_widget_layout),
			widgets.createWidget(ReceverClassicSlotWidgetUpdater.class, R.layout.classic_slot_widget_layout),
			widgets.createWidget(ReceverClassicBigSlotWidgetUpdater.class, R.layout.classic_big_slot_widget_layout)};

		JSONObject now = fetchFromServer().getJSONObject("now");
		// The server computes the expected weather from the same coordinates and the current time,
		// so the pressure must match exactly.
		JSONObject expected = new JSONObject(WeatherServer.weather(52.23, 21.01, Calendar.getInstance()))
			.getJSONObject("weather").getJSONObject("now");
		assertEquals(expected.getString("pressure"), now.getString("pressure"));
		for (int id : ids) {
			TextView temperature = (TextView) widgets.getViewFor(id).findViewById(R.id.ClassicWidgetTemperature);
			TextView pressure = (TextView) widgets.getViewFor(id).findViewById(R.id.ClassicWidgetPressure);
			assertEquals(now.getString("temp") + "°", temperature.getText().toString());
			assertEquals(now.getString("pressure") + " hPa", pressure.getText().toString());
		}
		// HostGeocoder names any coordinates Warsaw, so this shows that the reverse lookup's
		// feature name is what gets stored.
		assertEquals("Warsaw", placeName());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// The next alarm repeats every 60 * 1000 = 60000 ms.
		assertEquals(60 * 1000, alarms.getNextScheduledAlarm().getIntervalMs());
	}

	@Test
	public void withoutAStoredLocationTheDevicesFixIsAsked() throws Exception {
		// Only a GPS fix is given and no location is stored, so the cached weather must be the one
		// for -33.87, 151.21.
		TestViews.giveFix(app, -33.87, 151.21);
		JSONObject today = fetchFromServer().getJSONArray("daily").getJSONObject(0);
		JSONObject expected = new JSONObject(WeatherServer.weather(-33.87, 151.21, Calendar.getInstance()))
			.getJSONObject("weather").getJSONArray("daily").getJSONObject(0);
		assertEquals(expected.toString(), today.toString());
	}

	@Test
	public void theFetchLeavesTheMainThreadAndAShortAnswerWhileOnlinePostsThePowerAlert() throws Exception {
		TestViews.storeLocation(app, 52.23, 21.01);
		// The socket listens but never reads or writes, so the fetch waits on the network. Closing
		// it at the end of the try leaves the service with a short answer.
		try (ServerSocket silent = new ServerSocket(80)) {
			fetch();
			// back while the server has not answered yet
			assertEquals("", placeName());
		}
		// posted() waits through awaitFetch, for at most 10 s, since in this case the place name
		// may never be set.
		List<Notification> posted = posted();
		assertEquals(1, posted.size());
		// The one notification's content intent must open PowerAlertActivity.
		Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(PowerAlertActivity.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void offlineTheProgressNotificationGoes() throws Exception {
		TestViews.storeLocation(app, 52.23, 21.01);
		// With no active network the test expects no notification to be left, including the
		// progress one.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		fetch();
		assertEquals(0, posted().size());
	}
}
