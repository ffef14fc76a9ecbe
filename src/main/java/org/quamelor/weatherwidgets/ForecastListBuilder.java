/*
 * Fills a vertical container with one block per day of a forecast held in a JSON object: a date
 * title, an icon, temperature rows in Celsius or Fahrenheit, and pressure, humidity and wind rows.
 * Construction clears the container, and populate() then reads the unit preference before any day
 * is built, because the day builders consult that flag. Days whose date also appears in the hourly
 * array get a button that speaks the date and hands the same container and data to
 * HourlyForecastView for that day. Each detail row pairs a label from string resources with a
 * value, using the two colours as inverse pairs.
 */
package org.quamelor.weatherwidgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForecastListBuilder {
	public Context context;
    /**
     * Expects at least two entries: index 0 and index 1 are used as a pair, each row drawing its
     * label half and its value half with them swapped.
     */
    int[] colors;
	public LinearLayout container;
	public JSONObject weatherData;
    public Typeface typeface;
	
	ForecastListBuilder(Context context,LinearLayout container,JSONObject weatherData, int[] colors, Typeface typeface) {
		this.container = container;
		this.context = context;
		this.weatherData = weatherData;
        this.colors = colors;
        this.typeface = typeface;
		// Clearing here means a new builder always starts from an empty container, replacing
		// whatever was put there before.
		this.container.removeAllViews();
		this.container.refreshDrawableState();
		}
	
    public int dpToPx(int dp) {
    	// densityDpi / 160 gives the scale factor; at 320 dpi, 11 dp becomes 22 px.
    	float density = this.context.getResources().getDisplayMetrics().densityDpi;
    	return Math.round(dp * (density / 160));
    }
    
    /**
     * Read from preferences at the start of populate(); until then true, so the day builders show
     * Celsius rows.
     */
    private boolean useCelsius = true;
    
    // Converts a Celsius reading to Fahrenheit, rounded to one decimal place
    public String toFahrenheit(String celsiusString) {
    	// Stays empty when the input is null or not a number, so the row then shows an empty
    	// value; the error is only logged.
    	String result = "";
    	try{
    	// Strips the degree sign and the letter C, then rounds C * 1.8 to one decimal by rounding
    	// C * 18 and dividing by 10: "21°C" gives 378, then 37.8, then 32 + 37.8 = "69.8°".
    	result = String.valueOf(32.0+Math.round(Double.parseDouble(celsiusString.replaceAll("°", "").replaceAll("C", ""))*18.0)/10.0)+"°";
    	} catch(Exception e){
            Log.d("org.quamelor.weatherlib:tools",e.toString());
        }
    	return result;
    }
	
    public LinearLayout createDetailRow(int resource,String value){
    	LinearLayout finalLayout = new LinearLayout(this.context);
    	finalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    	((LinearLayout.LayoutParams)finalLayout.getLayoutParams()).setMargins(dpToPx(1),dpToPx(1),dpToPx(1),dpToPx(1));
    	finalLayout.setOrientation(LinearLayout.HORIZONTAL);
    	// The row's own background shows through the 2 dp padding around the two halves.
    	finalLayout.setBackgroundColor(colors[0]);
    	finalLayout.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
    	    	
    	 LinearLayout leftPart = new LinearLayout(this.context);
    	 // Fixed 150 dp label column, so labels line up across rows; the value column takes the
    	 // rest of the width.
    	 leftPart.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(150),  LinearLayout.LayoutParams.WRAP_CONTENT));
    	 leftPart.setOrientation(LinearLayout.HORIZONTAL);
         leftPart.setBackgroundColor(colors[1]);
    	 
    	 TextView leftPartTextView = new TextView(this.context);
         leftPartTextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
         leftPartTextView.setTextColor(colors[0]);
         leftPartTextView.setBackgroundColor(colors[1]);
         leftPartTextView.setPadding(0, dpToPx(5), 0, dpToPx(5));
         leftPartTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(11));
         leftPartTextView.setGravity(Gravity.CENTER_HORIZONTAL);
         leftPartTextView.setTypeface(typeface);
         // resource must be a string resource id; an unknown id throws from getString, which the
         // callers' try blocks swallow so the row is left out.
         leftPartTextView.setText(this.context.getResources().getString(resource));
         
         leftPart.addView(leftPartTextView);
         
         LinearLayout rightPart = new LinearLayout(this.context);
         rightPart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
         rightPart.setOrientation(LinearLayout.HORIZONTAL);
         rightPart.setBackgroundColor(colors[0]);
       	 
       	 TextView rightPartTextView = new TextView(this.context);
       	 rightPartTextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
       	 rightPartTextView.setTextColor(colors[1]);
       	 rightPartTextView.setBackgroundColor(colors[0]);
       	 rightPartTextView.setPadding(0, dpToPx(5), 0, dpToPx(5));
       	 rightPartTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(11));
         rightPartTextView.setGravity(Gravity.CENTER_HORIZONTAL);
         rightPartTextView.setTypeface(typeface);
         rightPartTextView.setText(value);
       
         rightPart.addView(rightPartTextView);
       	 
       	 
       	 finalLayout.addView(leftPart);
       	 finalLayout.addView(rightPart);
    	
    	return finalLayout;
    }
	
public int iconResourceFor(String icon) {
    	
    	// Matches exact codes; a code not listed falls through to the 01d drawable, and a null
    	// code throws, which the callers treat as no icon.
    	if (icon.equals("01d"))
		{
			return R.drawable.iconver01d;
		}
		if (icon.equals("01n"))
		{
			return R.drawable.iconver01n;
		}
		if (icon.equals("02d"))
		{
			return R.drawable.iconver02d;
		}
		if (icon.equals("02n"))
		{
			return R.drawable.iconver02n;
		}
		if (icon.equals("03d"))
		{
			return R.drawable.iconver03d;
		}
		if (icon.equals("03n"))
		{
			return R.drawable.iconver03n;
		}
		if (icon.equals("04d"))
		{
			return R.drawable.iconver04d;
		}
		if (icon.equals("04n"))
		{
			return R.drawable.iconver04n;
		}
		if (icon.equals("09d"))
		{
			return R.drawable.iconver09d;
		}
		if (icon.equals("09n"))
		{
			return R.drawable.iconver09n;
		}
		if (icon.equals("10d"))
		{
			return R.drawable.iconver10d;
		}
		if (icon.equals("10n"))
		{
			return R.drawable.iconver10n;
		}
		if (icon.equals("11d"))
		{
			return R.drawable.iconver11d;
		}
		if (icon.equals("11n"))
		{
			return R.drawable.iconver11n;
		}
		if (icon.equals("13d"))
		{
			return R.drawable.iconver13d;
		}
		if (icon.equals("13n"))
		{
			return R.drawable.iconver13n;
		}
		if (icon.equals("50d"))
		{
			return R.drawable.iconver50d;
		}
		if (icon.equals("50n"))
		{
			return R.drawable.iconver50n;
		}
    	
		return R.drawable.iconver01d;
    }
	
/**
 * Builds the block for a day without hourly data; each part is added only if its key can be read.
 */
public LinearLayout createDayView(final JSONObject day) {
	LinearLayout finalLayout = new LinearLayout(this.context);
	finalLayout.setOrientation(LinearLayout.VERTICAL);
	finalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	
	TextView titlePart = new TextView(this.context);
    titlePart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    titlePart.setTextColor(colors[1]);
    titlePart.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(17));
    titlePart.setGravity(Gravity.CENTER_HORIZONTAL);
    titlePart.setTypeface(typeface);
    titlePart.setPadding(0, dpToPx(15), 0, 0);
    // A missing "data" key leaves the title empty rather than dropping the day.
    try {titlePart.setText(day.getString("data"));} catch(Exception e) {}
    finalLayout.addView(titlePart);
    
    // The whole icon step sits in one try, so a missing "icon" key skips the image but keeps the
    // rest of the day.
    try{
    ImageView weatherIcon = new ImageView(this.context);
	weatherIcon.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	weatherIcon.setAdjustViewBounds(true);
	weatherIcon.setImageResource(iconResourceFor(day.getString("icon")));
	finalLayout.addView(weatherIcon);
	
	} catch(Exception e){}
    
    // Each row has its own try, so a missing key drops only that row; the Celsius values are shown
    // as stored, while the Fahrenheit branch converts each through toFahrenheit.
    if (useCelsius) {
    	try {finalLayout.addView(createDetailRow(R.string.weather_details_temp, day.getString("temp_day")+"°"));} catch(Exception e) {}
        try {finalLayout.addView(createDetailRow(R.string.weather_details_temp_morning, day.getString("temp_mor")+"°"));} catch(Exception e) {}
        try {finalLayout.addView(createDetailRow(R.string.weather_details_temp_evening, day.getString("temp_eve")+"°"));} catch(Exception e) {}
        try {finalLayout.addView(createDetailRow(R.string.weather_details_temp_night, day.getString("temp_nig")));} catch(Exception e) {}
       
        
        
    } else {
    	try {finalLayout.addView(createDetailRow(R.string.weather_details_temp, toFahrenheit(day.getString("temp_day"))));} catch(Exception e) {}
        try {finalLayout.addView(createDetailRow(R.string.weather_details_temp_morning, toFahrenheit(day.getString("temp_mor"))));} catch(Exception e) {}
        try {finalLayout.addView(createDetailRow(R.string.weather_details_temp_evening, toFahrenheit(day.getString("temp_eve"))));} catch(Exception e) {}
        try {finalLayout.addView(createDetailRow(R.string.weather_details_temp_night, toFahrenheit(day.getString("temp_nig"))));} catch(Exception e) {}
    }
    
    // These values are shown as stored with fixed units appended; no conversion applies to them.
    try {finalLayout.addView(createDetailRow(R.string.weather_details_pressure, day.getString("pressure")+" hPa"));} catch(Exception e) {}
    try {finalLayout.addView(createDetailRow(R.string.weather_details_humidity, day.getString("humidity")+" %"));} catch(Exception e) {}
    try {finalLayout.addView(createDetailRow(R.string.weather_details_windspeed, day.getString("wind_s")+" m/s"));} catch(Exception e) {}
	
	return finalLayout;
}

/**
 * Builds the same block as createDayView and adds a button under it; populate() uses it only for
 * days that have hourly entries.
 */
public LinearLayout createDayViewWithButton(final JSONObject day) {
	LinearLayout finalLayout = new LinearLayout(this.context);
	finalLayout.setOrientation(LinearLayout.VERTICAL);
	finalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	
	TextView titlePart = new TextView(this.context);
    titlePart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    titlePart.setTextColor(colors[1]);
    titlePart.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(17));
    titlePart.setGravity(Gravity.CENTER_HORIZONTAL);
    titlePart.setTypeface(typeface);
    titlePart.setPadding(0, dpToPx(15), 0, 0);
    try {titlePart.setText(day.getString("data"));} catch(Exception e) {}
    finalLayout.addView(titlePart);
    
    try{
    ImageView weatherIcon = new ImageView(this.context);
	weatherIcon.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	weatherIcon.setAdjustViewBounds(true);
	weatherIcon.setImageResource(iconResourceFor(day.getString("icon")));
	finalLayout.addView(weatherIcon);
	
	} catch(Exception e){}
    
    if (useCelsius) {
    	try {finalLayout.addView(createDetailRow(R.string.weather_details_temp, day.getString("temp_day")+"°"));} catch(Exception e) {}
        try {finalLayout.addView(createDetailRow(R.string.weather_details_temp_morning, day.getString("temp_mor")+"°"));} catch(Exception e) {}
        try {finalLayout.addView(createDetailRow(R.string.weather_details_temp_evening, day.getString("temp_eve")+"°"));} catch(Exception e) {}
        try {finalLayout.addView(createDetailRow(R.string.weather_details_temp_night, day.getString("temp_nig")));} catch(Exception e) {}
       
        
        
    } else {
    	try {finalLayout.addView(createDetailRow(R.string.weather_details_temp, toFahrenheit(day.getString("temp_day"))));} catch(Exception e) {}
        try {finalLayout.addView(createDetailRow(R.string.weather_details_temp_morning, toFahrenheit(day.getString("temp_mor"))));} catch(Exception e) {}
        try {finalLayout.addView(createDetailRow(R.string.weather_details_temp_evening, toFahrenheit(day.getString("temp_eve"))));} catch(Exception e) {}
        try {finalLayout.addView(createDetailRow(R.string.weather_details_temp_night, toFahrenheit(day.getString("temp_nig"))));} catch(Exception e) {}
    }
    
    try {finalLayout.addView(createDetailRow(R.string.weather_details_pressure, day.getString("pressure")+" hPa"));} catch(Exception e) {}
    try {finalLayout.addView(createDetailRow(R.string.weather_details_humidity, day.getString("humidity")+" %"));} catch(Exception e) {}
    try {finalLayout.addView(createDetailRow(R.string.weather_details_windspeed, day.getString("wind_s")+" m/s"));} catch(Exception e) {}
    
    // Button colours are the same pair as the rows: colors[0] for background, colors[1] for
    // caption text.
    FlatButton btn = new FlatButton(context);
	btn.setBtnBackgroundColor(colors[0]);
	btn.setBtnForegroundColor(colors[1]);
	btn.setText(context.getResources().getString(R.string.weather_details));
	btn.setIcon(R.drawable.button_next);
	
	btn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try{
				final String dataParam = day.getString("data");
				// Expects year-month-day parts joined by dashes; with fewer than three parts
				// dataArr[2] throws and the catch below makes the click do nothing.
				final String[] dataArr = dataParam.split("-");
				String monthName = "";
				String year = "";
				// An empty year part leaves the year phrase out; an unknown month part leaves
				// monthName empty.
				if (dataArr[0].length()>0) {
					year = ", year "+dataArr[0];
				}
				if (dataArr[1].length()>0) {
					if (dataArr[1].equals("01")) {monthName=" January";}
					if (dataArr[1].equals("02")) {monthName=" February";}
					if (dataArr[1].equals("03")) {monthName=" March";}
					if (dataArr[1].equals("04")) {monthName=" April";}
					if (dataArr[1].equals("05")) {monthName=" May";}
					if (dataArr[1].equals("06")) {monthName=" June";}
					if (dataArr[1].equals("07")) {monthName=" July";}
					if (dataArr[1].equals("08")) {monthName=" August";}
					if (dataArr[1].equals("09")) {monthName=" September";}
					if (dataArr[1].equals("10")) {monthName=" October";}
					if (dataArr[1].equals("11")) {monthName=" November";}
					if (dataArr[1].equals("12")) {monthName=" December";}
				}
				// For parts Y, "03" and D this reads "Displaying weather details for D March, year
				// Y".
				String name = "Displaying weather details for "+dataArr[2]+monthName+year;
				// Speech, the analytics event and the hourly view run in this order; a failure in
				// an earlier step skips the later ones because all share one try.
				new TtsSpeaker(context, name);
				EasyTracker.getTracker().sendEvent("InnerActivity","2WeeksHourlyRequest",day.getString("data"), 0L);
				// Hands over the same container, data, colours and typeface with the chosen day's
				// date string.
				new HourlyForecastView(ForecastListBuilder.this.context,container,weatherData,colors,typeface,day.getString("data")).showForecast();
				}catch(Exception e){}
		}
	});
	
	finalLayout.addView(btn);
	
	return finalLayout;
}
    
	public void populate() {
		// Defaults to Celsius when the preference has never been stored.
		SharedPreferences prefs = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE);
		this.useCelsius = prefs.getBoolean("in_celsius", true);
		
		
		
		EasyTracker.getTracker().sendEvent("InnerActivity","Displayed","2Weeks", 0L);
    	
		try{
			// Both arrays sit under the "weather" object; if either is missing the catch below
			// stops before any day is added.
			JSONArray daily = this.weatherData.getJSONObject("weather").getJSONArray("daily");
			JSONArray hourly = this.weatherData.getJSONObject("weather").getJSONArray("hourly");
			// Days keep the order of the daily array.
			for (int i=0; i<daily.length(); i++) {
				String dailyDate = daily.getJSONObject(i).getString("data");
				boolean hourlyAvailable = false;
				// A day gets the button when any hourly entry's "date" equals the day's "data";
				// the scan does not stop at the first match.
				for (int j=0; j<hourly.length(); j++) {
					if (hourly.getJSONObject(j).getString("date").equals(dailyDate)) {
						hourlyAvailable = true;
					}
				}
				if (hourlyAvailable) {
					this.container.addView(createDayViewWithButton(daily.getJSONObject(i)));
				} else {
					this.container.addView(createDayView(daily.getJSONObject(i)));
				}
			}
			
			
		} catch (Exception e) {
			// A failure partway through, such as one day without "data", stops the loop; days
			// already added stay in the container.
			e.printStackTrace();
		}
	}
}
