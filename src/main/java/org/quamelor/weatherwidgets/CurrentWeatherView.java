/*
 * Builds the current-conditions screen into a supplied LinearLayout from a weather JSON object
 * whose values sit under weather.now. The constructor empties the layout. populate then reads the
 * temperature unit and stored coordinates from the prefs.xml preferences, and either hands over to
 * ManualGpsView or appends the card from buildCurrentCard followed by the panel from
 * buildDetailsPanel. The card shows an icon, temperature and pressure, and also assembles a spoken
 * sentence for TtsSpeaker; the panel stacks two-colour label/value rows made by buildDetailRow.
 * The useCelsius field is shared state: populate sets it before buildCurrentCard reads it.
 */
package org.quamelor.weatherwidgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import org.json.JSONObject;

public class CurrentWeatherView {
	public LinearLayout layout;
	public Context context;
	public JSONObject weatherData;
	public Typeface typeface;
    /**
     * Two-colour palette read by buildDetailRow, which swaps index 0 and index 1 between
     * backgrounds and text, so the array needs at least two entries.
     */
    int[] colors;
    /**
     * Defaults to Celsius; populate overwrites it from the in_celsius preference before any card
     * is built.
     */
    public boolean useCelsius = true;

    CurrentWeatherView(Context c, LinearLayout layout, JSONObject w, int[] colors, Typeface tf) {
        this.layout = layout;
        this.context = c;
        this.weatherData = w;
        this.colors = colors;
        this.typeface = tf;
        // Clearing the container here means each view class starts from an empty layout, and
        // everything built later is appended with addView.
        this.layout.removeAllViews();
        this.layout.refreshDrawableState();
	}
	
	public int dpToPx(int dps) {
	    // Scales by densityDpi/160, so at 320 dpi 20 dp becomes 2.0 × 20 = 40 px; Math.round gives
	    // the nearest whole pixel.
	    return Math.round(context.getResources().getDisplayMetrics().densityDpi / 160.0f * dps);
	}
	
	public String toFahrenheit(String inputTemp) {
		String result = "";
		try {
			// Strips ° and C, multiplies by 18, rounds to a whole number and divides by 10 before
			// adding 32, so the result keeps one decimal: "20°C" gives 360 / 10.0 = 36.0, plus 32
			// = 68.0.
			double x = 32.0 + Math.round(Double.parseDouble(inputTemp.replaceAll("°", "").replaceAll("C", "")) * 18.0) / 10.0;
			result = String.valueOf(x);
			// Appends only the degree sign, e.g. "68.0°"; the unit word is added by the caller in
			// the spoken text.
			result = result.concat("°");
		} catch (Exception e) {
			// Any parse failure, including a null input, is only logged, and the method then
			// returns an empty string.
			Log.d("org.quamelor.weatherlib:tools", e.toString());
		}
		
		return result;
	}

	public RelativeLayout buildCurrentCard() {
		RelativeLayout card = new RelativeLayout(context);
		card.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(180)));
		// Alpha 0 makes the card background fully transparent, so the RGB values have no visible
		// effect.
		card.setBackgroundColor(Color.argb(0, 52, 152, 219));
		card.setPadding(0, dpToPx(20), 0, 0);
		
		// now icon (layout_width="220dp", layout_height="220dp", adjustviewbounds=true, src=icon)
		ImageView now_icon = new ImageView(context);
		now_icon.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx(220), dpToPx(220)));
		now_icon.setAdjustViewBounds(true);
		try {
			// The icon code under weather.now is mapped to a drawable; a missing key only prints
			// the stack trace and leaves the image empty.
			now_icon.setImageResource(iconResource(weatherData.getJSONObject("weather").getJSONObject("now").getString("icon")));
		} catch(Exception e) {
			e.printStackTrace();
		}
		card.addView(now_icon);
		
		// now temperature TextView object
		RelativeLayout.LayoutParams temperature_params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The card is a RelativeLayout with no positioning rules, so all children start at its
		// top; the 15 dp and 85 dp top margins are what stack the temperature above the pressure.
		temperature_params.setMargins(0, dpToPx(15), 0, 0);
        TextView temperature = new TextView(context);
        temperature.setLayoutParams(temperature_params);
        temperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(42));
        temperature.setPadding(0, 0, dpToPx(10), 0);
        temperature.setGravity(Gravity.RIGHT);
        temperature.setTextColor(Color.WHITE);
		temperature.setTypeface(typeface);
		// The spoken text is built alongside the labels; with temp 20 and pressure 1013 it ends as
		// "Currently we have 20° of Celsius outside. Pressure is 1013 hectopascale."
		String localTempText = "Currently we have ";
        // A missing temp leaves the label blank and the sentence without a temperature, but the
        // card is still built.
        try {
        	if (useCelsius) {
        		temperature.setText(weatherData.getJSONObject("weather").getJSONObject("now").getString("temp") + "°");
        		localTempText += weatherData.getJSONObject("weather").getJSONObject("now").getString("temp") + "° of Celsius";
        	} else {
        		// The label gets the converted value with its degree sign; an unparseable temp
        		// yields an empty label.
        		temperature.setText(toFahrenheit(weatherData.getJSONObject("weather").getJSONObject("now").getString("temp")));
        		localTempText += toFahrenheit(weatherData.getJSONObject("weather").getJSONObject("now").getString("temp")) + " of Fahrenheit";
        	}
        } catch (Exception e) {
        }
        card.addView(temperature);
        
        // now pressure TextView object
        String localPressureText = " outside. Pressure is ";
        TextView pressure = new TextView(context);
        RelativeLayout.LayoutParams pressure_params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pressure_params.setMargins(0, dpToPx(85), 0, 0);
        pressure.setLayoutParams(pressure_params);
        pressure.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(17));
        pressure.setPadding(0, 0, dpToPx(10), 0);
        pressure.setGravity(Gravity.RIGHT);
        pressure.setTextColor(Color.WHITE);
        pressure.setTypeface(typeface);
        try {
        	// The label gets "hPa" directly; the sentence gets only the number here, and its unit
        	// word is added after the try.
        	pressure.setText(weatherData.getJSONObject("weather").getJSONObject("now").getString("pressure") + "hPa");
        	localPressureText += weatherData.getJSONObject("weather").getJSONObject("now").getString("pressure");
        } catch (Exception e) {
        }
        card.addView(pressure);
        
        // The pressure part is appended even when the temperature lookup failed, so some sentence
        // is always handed on.
        localTempText += localPressureText;
        localTempText += " hectopascale.";
        
        Log.d(context.getPackageName(), "Speaking: " + localTempText);
        // A new TtsSpeaker receives the sentence each time a card is built; the instance is not
        // kept.
        new TtsSpeaker(context, localTempText);
        
		return card;
	}
	
	public int iconResource(String icon) {
		// Unknown codes fall back to the icon01d drawable, the same as "01d"; a null code throws,
		// which the caller catches.
		int result = R.drawable.icon01d;
		
		if (icon.equals("01d")) {
			result = R.drawable.icon01d;
		} else if (icon.equals("01n")) {
			result = R.drawable.icon01n;
		} else if (icon.equals("02d")) {
			result = R.drawable.icon02d;
		} else if (icon.equals("02n")) {
			result = R.drawable.icon02n;
		} else if (icon.equals("03d")) {
			result = R.drawable.icon03d;
		} else if (icon.equals("03n")) {
			result = R.drawable.icon03n;
		} else if (icon.equals("04d")) {
			result = R.drawable.icon04d;
		} else if (icon.equals("04n")) {
			result = R.drawable.icon04n;
		} else if (icon.equals("09d")) {
			result = R.drawable.icon09d;
		} else if (icon.equals("09n")) {
			result = R.drawable.icon09n;
		} else if (icon.equals("10d")) {
			result = R.drawable.icon10d;
		} else if (icon.equals("10n")) {
			result = R.drawable.icon10n;
		} else if (icon.equals("11d")) {
			result = R.drawable.icon11d;
		} else if (icon.equals("11n")) {
			result = R.drawable.icon11n;
		} else if (icon.equals("13d")) {
			result = R.drawable.icon13d;
		} else if (icon.equals("13n")) {
			result = R.drawable.icon13n;
		} else if (icon.equals("50d")) {
			result = R.drawable.icon50d;
		} else if (icon.equals("50n")) {
			result = R.drawable.icon50n;
		}
		
		return result;
	}
	
	
	/**
	 * Vertical panel: the header comes first, then the location row, then one row each for
	 * sunrise, sunset, humidity and wind speed.
	 */
	public LinearLayout buildDetailsPanel() {
		LinearLayout map_panel = new LinearLayout(context);
		map_panel.setOrientation(LinearLayout.VERTICAL);
		map_panel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		TextView header = new TextView(context);
		header.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		header.setTextColor(Color.WHITE);
		header.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(17));
		header.setGravity(Gravity.CENTER_HORIZONTAL);
		header.setTypeface(typeface);
		header.setPadding(0, dpToPx(15), 0, 0);
		header.setText(context.getResources().getString(R.string.weather_details));
		map_panel.addView(header);
		
		// The location row is always added; an unset current_location preference shows an empty
		// value.
		map_panel.addView(buildDetailRow(R.string.location_weather_for, context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE).getString("current_location", "")));
		
		// Each weather row has its own try, so a missing key drops only that row and the rest
		// still appear.
		try {
			map_panel.addView(buildDetailRow(R.string.weather_details_sunrise, weatherData.getJSONObject("weather").getJSONObject("now").getString("sunrise")));
		} catch (Exception e) {
		}
		try {
			map_panel.addView(buildDetailRow(R.string.weather_details_sunset, weatherData.getJSONObject("weather").getJSONObject("now").getString("sunset")));
		} catch (Exception e) {
		}
		
		try {
			// Units are appended as plain text: humidity gets " %", wind speed gets " m/s".
			map_panel.addView(buildDetailRow(R.string.weather_details_humidity, weatherData.getJSONObject("weather").getJSONObject("now").getString("humidity") + " %"));
		} catch (Exception e) {
		}
		
		try {
			map_panel.addView(buildDetailRow(R.string.weather_details_windspeed, weatherData.getJSONObject("weather").getJSONObject("now").getString("wind_s") + " m/s"));
		} catch (Exception e) {
		}
		
		return map_panel;
	}
	
	/**
	 * Returns one row with two cells. The title cell is a fixed 150 dp wide, on colors[1] with
	 * colors[0] text. The value cell fills the rest with the colours reversed. The label comes
	 * from a string resource; the value is shown as given.
	 */
	public LinearLayout buildDetailRow(int stringResource, String againstVal) {
		LinearLayout panel = new LinearLayout(context);
        LinearLayout.LayoutParams panel_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A 1 dp margin and 2 dp padding in colors[0] leave a thin frame around each stacked row.
        panel_params.setMargins(dpToPx(1), dpToPx(1), dpToPx(1), dpToPx(1));
        panel.setLayoutParams(panel_params);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        panel.setBackgroundColor(colors[0]);
        panel.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
        
        LinearLayout leftBit = new LinearLayout(context);
        leftBit.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(150), LayoutParams.MATCH_PARENT));
        leftBit.setOrientation(LinearLayout.HORIZONTAL);
        leftBit.setBackgroundColor(colors[1]);
        
        TextView title = new TextView(context);
        title.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title.setTextColor(colors[0]);
        title.setBackgroundColor(colors[1]);
        title.setPadding(0, dpToPx(5), 0, dpToPx(5));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(11));
        title.setGravity(Gravity.CENTER);
        title.setTypeface(typeface);
        title.setText(context.getResources().getString(stringResource));
        leftBit.addView(title);
        
        LinearLayout rightBit = new LinearLayout(context);
        rightBit.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rightBit.setOrientation(LinearLayout.HORIZONTAL);
        rightBit.setBackgroundColor(colors[0]);
        
        TextView vdesc = new TextView(context);
        vdesc.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        vdesc.setTextColor(colors[1]);
        vdesc.setBackgroundColor(colors[0]);
        vdesc.setPadding(0, dpToPx(5), 0, dpToPx(5));
        vdesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(11));
        vdesc.setGravity(Gravity.CENTER_HORIZONTAL);
        vdesc.setTypeface(typeface);
        vdesc.setText(againstVal);
        rightBit.addView(vdesc);
        
        panel.addView(leftBit);
        panel.addView(rightBit);
        
		return panel;
	}

	/**
	 * Called after construction; it reads preferences, chooses between the weather screen and the
	 * manual GPS screen, and appends the result to layout.
	 */
	public void populate() {
		EasyTracker.getTracker().sendEvent("InnerActivity", "Displayed", "Now", 0L);
		// check if the user wants the temperature in Celsius or Fahrenheit
		SharedPreferences prefs = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE);
		// Must be set before buildCurrentCard runs, because that method reads useCelsius to choose
		// the unit.
		useCelsius = prefs.getBoolean("in_celsius", true);
		
		// check the current location
		Log.d(context.getPackageName(), "Location data is: " + prefs.getLong("longitude", 90000000l) + ":" + prefs.getLong("latitude", 90000000l));
		// 90000000 is the default returned when a key is absent, so both coordinates equal to it
		// means no location was stored and one is looked up.
		if (prefs.getLong("longitude", 90000000l) == 90000000l && prefs.getLong("latitude", 90000000l) == 90000000l) {
			LocationFinder lf = new LocationFinder(context);
			try {
				double[] loc = lf.getLocation();
				// A (0, 0) result is treated as no fix and switches to ManualGpsView, which gets
				// the same layout and data.
				if (loc[0] == 0 && loc[1] == 0) {
					ManualGpsView manualGpsView = new ManualGpsView(context, layout, weatherData, colors, typeface);
					manualGpsView.show();
					EasyTracker.getTracker().sendEvent("InnerActivity", "SwitchNowToManualGPSConfig", "ManualGPS", 0L);
				} else {
					layout.addView(buildCurrentCard());
					layout.addView(buildDetailsPanel());
				}
			} catch (Exception e) {
				// A failed lookup still shows the weather screen rather than the manual GPS
				// screen.
				layout.addView(buildCurrentCard());
				layout.addView(buildDetailsPanel());
			}
		} else {
			// The card is added first and the details second, because the order of addView is the
			// on-screen order.
			layout.addView(buildCurrentCard());
			layout.addView(buildDetailsPanel());
		}
	}
	
	
}
