/*
 * Runs the app from a fresh install as a first launch goes. GPS gives a fix and StatusCheck starts
 * the fetch, which the test runs by hand and waits for. It then follows StatusCheck's delayed
 * relaunch into MainActivity and renders that window to a PNG. The weather server on port 80 is up
 * for the whole run and is stopped in finally.
 */
package org.quamelor.weatherwidgets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import weatherservice.WeatherServer;

/**
 * The start: runs the app from its launcher on a fresh install, with Robolectric as its host
 * (mvn -B test -Dtest=StartApp). Saves the screen it ends on as target/now-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		HttpServer server = WeatherServer.start(80);
		try {
			// the device's GPS fix
			TestViews.giveFix(app, 52.2297, 21.0122);

			Activity launcher = Robolectric.buildActivity(StatusCheck.class).setup().get();
			// Robolectric only records started services, so the intent that StatusCheck sent is
			// taken from the queue and run here.
			Intent fetch = shadowOf(app).getNextStartedService();
			Robolectric.buildService(FetchActualWeather.class, fetch).create().startCommand(0, 1);
			TestViews.awaitFetch(app);
			// StatusCheck relaunches itself after 4 s, and then finds the weather
			TestViews.await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
			Activity relaunched = Robolectric.buildActivity(StatusCheck.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
			// With the weather now cached, the relaunched StatusCheck must start MainActivity.
			Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(relaunched).getNextStartedActivity()).setup().get();

			View screen = main.getWindow().getDecorView();
			// NATIVE graphics mode makes the draw produce real pixels; the bitmap takes the decor
			// view's laid-out size.
			Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			File file = new File("target/now-screen.png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				// PNG is lossless, so the quality argument of 100 has no effect.
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("The Now screen: " + file.getAbsolutePath());
		} finally {
			server.stop(0);
		}
	}
}
