/*
 * Checks the three widget providers with Robolectric's widget manager. createWidget runs each
 * provider's update: with cached weather it draws the temperature and pressure and starts
 * FetchActualWeather for that widget's id, and without a cache it opens StatusCheck. Also checks
 * that a style tile on MainActivity's widget setup screen stores the style, redraws an existing
 * widget and finishes the activity.
 */
package org.quamelor.weatherwidgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
	/**
	 * providers and layouts are paired by index, so both lists must keep the same order.
	 */
	private final List<Class<? extends AppWidgetProvider>> providers = List.of(
		ReceverClassicWidgetUpdater.class, ReceverClassicSlotWidgetUpdater.class, ReceverClassicBigSlotWidgetUpdater.class);
	private final int[] layouts = {
		R.layout.classic_widget_layout, R.layout.classic_slot_widget_layout, R.layout.classic_big_slot_widget_layout};

	@Test
	public void eachProviderDrawsTheCachedWeatherAndStartsTheFetch() throws Exception {
		JSONObject now = TestViews.cacheWeather(app, 52.23, 21.01).getJSONObject("weather").getJSONObject("now");
		for (int i = 0; i < providers.size(); i++) {
			// createWidget adds the widget and runs its provider's update, so its views can be
			// read right away.
			int id = widgets.createWidget(providers.get(i), layouts[i]);
			TextView temperature = (TextView) widgets.getViewFor(id).findViewById(R.id.ClassicWidgetTemperature);
			TextView pressure = (TextView) widgets.getViewFor(id).findViewById(R.id.ClassicWidgetPressure);
			assertEquals(now.getString("temp") + "°", temperature.getText().toString());
			// On widgets the pressure has a space before hPa.
			assertEquals(now.getString("pressure") + " hPa", pressure.getText().toString());
			Intent fetch = shadowOf(app).getNextStartedService();
			assertEquals(FetchActualWeather.class.getName(), fetch.getComponent().getClassName());
			// The fetch intent must carry only this widget's id.
			assertArrayEquals(new int[] {id}, fetch.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
		}
	}

	@Test
	public void withoutCacheEachProviderOpensStatusCheck() {
		for (int i = 0; i < providers.size(); i++) {
			widgets.createWidget(providers.get(i), layouts[i]);
			// Each intent is taken off the queue, so every pass sees the one its own provider
			// started.
			assertEquals(StatusCheck.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aSetupTileStoresTheStyleRedrawsTheWidgetAndCloses() throws Exception {
		TestViews.cacheWeather(app, 52.23, 21.01);
		TestViews.storeLocation(app, 52.23, 21.01);
		// The widget exists before the setup screen opens, so the tile's choice must reach it.
		int id = widgets.createWidget(ReceverClassicWidgetUpdater.class, R.layout.classic_widget_layout);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.menu_classicwidgetconfig).performClick();
		List<ImageView> tiles = TestViews.all(activity.findViewById(R.id.main_container), ImageView.class);
		// 16 image views are expected in the setup container, 13 + 3.
		assertEquals(13 + 3, tiles.size());

		tiles.get(2).performClick();
		// The default of 1 differs from 5, so the check fails if the tile wrote nothing.
		assertEquals(5, app.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE).getInt("classic_flip", 1));
		ImageView pad = (ImageView) widgets.getViewFor(id).findViewById(R.id.ClassicWidgetPad);
		// The widget's pad must now be drawn from flip_deepblue_pad.
		assertEquals(R.drawable.flip_deepblue_pad, shadowOf(pad.getDrawable()).getCreatedFromResId());
		assertTrue(activity.isFinishing());
	}
}
