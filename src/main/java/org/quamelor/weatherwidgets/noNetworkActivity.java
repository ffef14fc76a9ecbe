package org.quamelor.weatherwidgets;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shown by StatusCheck when there is neither cached weather nor a network.
 */
public class noNetworkActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView message = new TextView(this);
		message.setText(R.string.no_network);
		setContentView(message);
	}
}
