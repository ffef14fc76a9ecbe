/*
 * Drives StatusCheck, the launcher, through its choices. Cached weather sends it on to
 * MainActivity, while no cache and no network lead to noNetworkActivity. No cache but a network
 * gives a waiting screen that starts FetchActualWeather. A service pinged less than two minutes
 * ago is not started again. Each case reads the intent the activity asked Robolectric to start.
 */
package org.quamelor.weatherwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private String nextActivity(StatusCheck activity) {
		// getNextStartedActivity takes the intent off the queue, so each call sees the next one.
		// If nothing was started, the getComponent call on null throws.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void cachedWeatherOpensMainActivity() throws Exception {
		TestViews.cacheWeather(app, 52.23, 21.01);
		StatusCheck activity = Robolectric.buildActivity(StatusCheck.class).setup().get();
		assertEquals(MainActivity.class.getName(), nextActivity(activity));
	}

	@Test
	public void offlineWithoutCacheOpensNoNetworkScreen() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the test makes the device offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		StatusCheck activity = Robolectric.buildActivity(StatusCheck.class).setup().get();
		assertEquals(noNetworkActivity.class.getName(), nextActivity(activity));

		noNetworkActivity screen = Robolectric.buildActivity(noNetworkActivity.class).setup().get();
		ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
		assertEquals(app.getString(R.string.no_network), ((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void onlineWithoutCacheWaitsStartsTheFetchAndBackStopsIt() throws Exception {
		StatusCheck activity = Robolectric.buildActivity(StatusCheck.class).setup().get();
		TextView waiting = (TextView) activity.findViewById(R.id.custom_font);
		assertEquals(app.getString(R.string.downloading_weather), waiting.getText().toString());
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(FetchActualWeather.class.getName(), started.getComponent().getClassName());
		// Back must also stop the fetch service that the waiting screen started.
		activity.onBackPressed();
		assertEquals(FetchActualWeather.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// the waiting screen does not come back after its 4 s
		Thread.sleep(4500);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aServicePingedWithinTwoMinutesIsNotStartedAgain() {
		app.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE).edit()
			.putLong("time_when_service_ping", System.currentTimeMillis() - 60 * 1000).commit();
		Robolectric.buildActivity(StatusCheck.class).setup();
		assertNull(shadowOf(app).getNextStartedService());
	}
}
