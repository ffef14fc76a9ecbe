/*
 * Checks MainActivity's screens, each chosen by clicking its menu view, over weather cached for
 * 52.23, 21.01 with the same place stored as the manual location. Before each test the activity is
 * built fresh, and container is its main_container, which every screen fills. Texts and view
 * counts are read through TestViews. The checks cover units, the Today and Two weeks lists, the
 * Config toggles and the prefs they write, the Support screen, speech on a menu switch, and text
 * sizes scaled for density exactly once.
 */
package org.quamelor.weatherwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * This is the preference file the app reads, so tests set and check its keys directly.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE);
	private JSONObject now;
	private MainActivity activity;
	private LinearLayout container;

	@Before
	public void openMainActivity() throws Exception {
		// The current conditions from the cache, used to build the texts the screens must show.
		now = TestViews.cacheWeather(app, 52.23, 21.01).getJSONObject("weather").getJSONObject("now");
		TestViews.storeLocation(app, 52.23, 21.01);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		container = (LinearLayout) activity.findViewById(R.id.main_container);
	}

	private void menu(int id) {
		activity.findViewById(id).performClick();
	}

	/** Clicks the right (second) half of the nth toggle on the Config screen. */
	private void toggle(int nth, int half) {
		// Toggles are counted in view-tree order across the whole container. half picks the child,
		// 0 for the first and 1 for the second.
		ToggleButton toggle = TestViews.all(container, ToggleButton.class).get(nth);
		toggle.getChildAt(half).performClick();
	}

	@Test
	public void nowShowsTemperatureAndPressureInTheChosenUnit() throws Exception {
		assertTrue(TestViews.texts(container).contains(now.getString("temp") + "°"));
		// On the Now screen there is no space before hPa, unlike on the widgets.
		assertTrue(TestViews.texts(container).contains(now.getString("pressure") + "hPa"));

		menu(R.id.menu_config);
		toggle(0, 1);
		menu(R.id.menu_now);
		double celsius = Double.parseDouble(now.getString("temp"));
		// Expected Fahrenheit, rounded to tenths: for 20.5 °C, round(20.5 * 18.0) = 369, divided
		// by 10 gives 36.9, plus 32 gives 68.9°.
		assertTrue(TestViews.texts(container).contains((32.0 + Math.round(celsius * 18.0) / 10.0) + "°"));
	}

	@Test
	public void todayShowsTodaysHourlyEntries() {
		menu(R.id.menu_today);
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		// The first child's first text must be today's date as yyyy-MM-dd. Locale.US keeps the
		// digits ASCII.
		assertEquals(today, TestViews.texts(container.getChildAt(0)).get(0));
		// The date row plus eight more children.
		assertEquals(1 + 8, container.getChildCount());
	}

	@Test
	public void twoWeeksShowsADayABlockAndOpensADaysHours() {
		menu(R.id.menu_twoweeks);
		// Fourteen children, one per day as the test name reads, with three FlatButtons in all.
		assertEquals(14, container.getChildCount());
		assertEquals(3, TestViews.all(container, FlatButton.class).size());

		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime());
		// The first FlatButton in the second child must open tomorrow's hours, in the same 1 + 8
		// layout as Today.
		TestViews.all(container.getChildAt(1), FlatButton.class).get(0).performClick();
		assertEquals(date, TestViews.texts(container.getChildAt(0)).get(0));
		assertEquals(1 + 8, container.getChildCount());
	}

	@Test
	public void configTogglesWritePrefs() throws Exception {
		menu(R.id.menu_config);
		toggle(1, 1);
		// The getInt default of 45 differs from 90, so the check fails if the toggle wrote
		// nothing.
		assertEquals(90, prefs.getInt("updfreqres", 45));
		toggle(3, 0);
		// Each default is the opposite of the expected value, so both checks fail if the toggle
		// wrote nothing.
		assertTrue(prefs.getBoolean("speech_enabled", false));
		toggle(3, 1);
		assertFalse(prefs.getBoolean("speech_enabled", true));

		// the stored location selects the manual half; GPS clears it and restarts service and screen
		toggle(2, 0);
		// The GPS half writes 90000000 in place of a stored location.
		assertEquals(90000000, prefs.getLong("latitude", 0));
		TestViews.await(() -> activity.isFinishing());
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		// The restart must also start a fresh fetch.
		assertEquals(FetchActualWeather.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void supportShowsTheVersionAndSendsAnEmail() {
		menu(R.id.menu_support);
		assertTrue(TestViews.texts(container).contains("Version: 1.0"));
		// The first FlatButton must start an ACTION_SEND intent with the support address as its
		// first recipient.
		TestViews.all(container, FlatButton.class).get(0).performClick();
		Intent email = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("support@weatherapp.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// with no app that sends mail the screen stays
		shadowOf(app).checkActivities(true);
		// With checkActivities(true), startActivity throws when no activity resolves the intent,
		// so this click passes only if the screen handles that.
		TestViews.all(container, FlatButton.class).get(0).performClick();
	}

	/** Switches to Today and plays the speech engine's start; gives back what it was told to say. */
	private String spokenAfterSwitch(boolean wait) throws Exception {
		menu(R.id.menu_today);
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// The test calls the init listener itself with SUCCESS, playing the engine's start.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		if (wait) {
			TestViews.await(() -> shadowOf(tts).getLastSpokenText() != null);
		} else {
			// With speech off there is nothing to wait for, so a fixed 500 ms gives any speaking a
			// chance to happen before the null is read.
			Thread.sleep(500);
		}
		return shadowOf(tts).getLastSpokenText();
	}

	@Test
	public void menuSwitchSpeaksOnlyWithSpeechOn() throws Exception {
		prefs.edit().putBoolean("speech_enabled", true).commit();
		assertEquals("I'm switching to todays weather", spokenAfterSwitch(true));
		// Runs the pending main-thread tasks, after which the engine must be shut down.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
		prefs.edit().putBoolean("speech_enabled", false).commit();
		assertNull(spokenAfterSwitch(false));
		// The engine must be shut down even when speech is off.
		assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
	}

	/** Every text stands at one of the sizes the screens give in dp: none is scaled for the density twice. */
	private void assertTextSizedOnce() {
		// getTextSize is in pixels, so dividing by density gives dp. At xhdpi the density is 2: a
		// 14 dp text is 28 px, giving 14, which is in the list. Scaled twice, it would be 56 px,
		// giving 28, which is not.
		float density = app.getResources().getDisplayMetrics().density;
		for (TextView view : TestViews.all(container, TextView.class)) {
			assertTrue(view.getText() + ": " + view.getTextSize(), Arrays.asList(11f, 12f, 14f, 17f, 42f).contains(view.getTextSize() / density));
		}
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void everyScreenSizesItsTextOnceForTheDensity() {
		// Covers every menu screen, including the widget setup screen.
		for (int id : new int[] {R.id.menu_now, R.id.menu_today, R.id.menu_twoweeks, R.id.menu_config, R.id.menu_classicwidgetconfig, R.id.menu_support}) {
			menu(id);
			assertTextSizedOnce();
		}
		menu(R.id.menu_config);
		((View) TestViews.withText(container, app.getString(R.string.config_set_manual_gps)).getParent()).performClick();
		assertTextSizedOnce();
	}
}
