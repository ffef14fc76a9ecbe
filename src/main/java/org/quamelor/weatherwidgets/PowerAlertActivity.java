package org.quamelor.weatherwidgets;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Opened from FetchActualWeather's notification when the weather server's answer is too short.
 */
public class PowerAlertActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView message = new TextView(this);
		message.setText(R.string.power_desc);
		setContentView(message);
	}
}
