/*
 * Walks through the manual location search on MainActivity, with HostGeocoder answering the
 * lookups. With no stored location and no device fix, the Now screen offers Manual location, and a
 * search lists HostGeocoder's two places. Picking one stores it, deletes the cached weather, and
 * relaunches StatusCheck with a new fetch. Also checks the text of PowerAlertActivity.
 */
package org.quamelor.weatherwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
public class LocationTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void manualLocationSearchStoresThePickedPlaceAndRelaunches() throws Exception {
		TestViews.cacheWeather(app, 52.23, 21.01);
		// as Config's GPS toggle leaves it: no stored location
		app.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE).edit().putLong("latitude", 90000000).putLong("longitude", 90000000).commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout container = (LinearLayout) activity.findViewById(R.id.main_container);
		// and no device fix: Now shows Manual location instead
		assertTrue(TestViews.texts(container).contains(app.getString(R.string.config_set_manual_gps)));

		TestViews.all(container, EditText.class).get(0).setText("Krakow");
		((View) TestViews.withText(container, app.getString(R.string.config_title_searchbox_search)).getParent()).performClick();
		List<FlatButton> places = TestViews.all(container, FlatButton.class);
		// HostGeocoder returns two addresses for any name, so two place buttons are expected.
		assertEquals(2, places.size());
		assertEquals("Krakow Old Town", TestViews.texts(places.get(0)).get(0));

		places.get(0).performClick();
		// Finishing may happen after the click returns, so this polls for up to 10 s.
		TestViews.await(() -> activity.isFinishing());
		// Old Town's latitude is 50.0614; times 1000 that is 50061.4, which is stored as 50061.
		assertEquals(50061, app.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE).getLong("latitude", 0));
		// The old place's cached weather must be gone, so the relaunch fetches weather for the new
		// one.
		assertFalse(new File(app.getCacheDir(), "latest_weather.dat").exists());
		assertEquals(StatusCheck.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(FetchActualWeather.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void powerAlertShowsItsText() {
		PowerAlertActivity screen = Robolectric.buildActivity(PowerAlertActivity.class).setup().get();
		ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
		assertEquals(app.getString(R.string.power_desc), ((TextView) content.getChildAt(0)).getText().toString());
	}
}
