/*
 * Renders the hourly forecast for one date into a supplied LinearLayout. The constructor stores
 * its inputs and empties the layout. showForecast then reads the temperature-unit preference,
 * appends a date header and walks the hourly array under the "weather" object, adding one block
 * for each entry whose "date" matches. Blocks come from createHourView, which uses createDetailRow
 * for the label/value rows, getIconResource for the picture and toFahrenheit when Celsius is off.
 * The first two entries of colors act as a pair that swap between text and background throughout.
 */
package org.quamelor.weatherwidgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import org.json.JSONArray;
import org.json.JSONObject;

public class HourlyForecastView {
	public LinearLayout layout;
	public Context context;
	public JSONObject weather;
	public Typeface typeface;
	public String date;
	
	/**
	 * Set from the in_celsius preference at the start of showForecast and read by createHourView
	 * for every block, so it must be set before any block is built.
	 */
	public boolean inCelsius=true;
	
	
	/**
	 * Needs at least two entries. Index 0 and index 1 are the contrasting pair that every row
	 * swaps between text colour and background.
	 */
	int[] colors;

	/**
	 * Scales by densityDpi over the 160 dpi baseline and rounds, so 10 dp at 240 dpi gives 10 ×
	 * 1.5 = 15 px.
	 */
	public int dpToPx(int dp){
		return Math.round(dp*((float)context.getResources().getDisplayMetrics().densityDpi/DisplayMetrics.DENSITY_DEFAULT));
	}
	
	/**
	 * Removes every degree sign and letter C before parsing, then computes 32 + round(c × 18) /
	 * 10, which is c × 1.8 kept to one decimal. For example, "21.5°C" gives 387 / 10 = 38.7 and so
	 * "70.7°". Unparsable or null input is logged and returns an empty string, so the detail row
	 * shows no value instead of failing.
	 */
	public String toFahrenheit(String input){
		String ret="";
		try {
			double celsius=Double.parseDouble(input.replaceAll("°", "").replaceAll("C", ""));
			// rounded to one decimal place
			ret=String.valueOf(32.0+Math.round(celsius*18.0)/10.0)+"°";
		} catch (Exception e) {
			Log.d("org.quamelor.weatherlib:tools", e.toString());
		}
		return ret;
	}

	/**
	 * 
	 * @param applicationContext Application context
	 * @param layoutToUse Layout where this element will be put
	 * @param weatherJson JSON object with data
	 */
	HourlyForecastView(Context applicationContext,LinearLayout layoutToUse, JSONObject weatherJson,int[] colorsArray, Typeface typefaceToUse, String dateStr) {
		layout=layoutToUse;
		context=applicationContext;
		weather=weatherJson;
		colors=colorsArray;
		typeface=typefaceToUse;
		// Because the layout is cleared here and showForecast only appends, calling showForecast
		// twice on one instance would show the content twice.
		layout.removeAllViews();
		layout.refreshDrawableState();
		date=dateStr;
	}
	
	/**
	 * Builds a framed two-column row. The row's 1 dp margin and 2 dp padding in colors[0] form the
	 * border. The left cell is a fixed 150 dp wide and shows the string resource named by title.
	 * The right cell fills the remaining width and shows data in the inverted colours.
	 */
	public LinearLayout createDetailRow(int title,String data){
		LinearLayout tableRow=new LinearLayout(context);
		LinearLayout.LayoutParams trl=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		trl.setMargins(dpToPx(1), dpToPx(1), dpToPx(1), dpToPx(1));
		tableRow.setLayoutParams(trl);
		tableRow.setOrientation(LinearLayout.HORIZONTAL);
		tableRow.setBackgroundColor(colors[0]);
		tableRow.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
		
		LinearLayout tableCol1=new LinearLayout(context);
		tableCol1.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(150),LayoutParams.WRAP_CONTENT));
		tableCol1.setOrientation(LinearLayout.HORIZONTAL);
		tableCol1.setBackgroundColor(colors[1]);

		TextView title_view=new TextView(context);
		title_view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		title_view.setTextColor(colors[0]);
		title_view.setBackgroundColor(colors[1]);
		title_view.setPadding(0, dpToPx(5), 0, dpToPx(5));
		title_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(11));
		title_view.setGravity(Gravity.CENTER_HORIZONTAL);
		title_view.setTypeface(typeface);
		title_view.setText(context.getResources().getString(title));
		tableCol1.addView(title_view);
		
		LinearLayout tableCol2=new LinearLayout(context);
		tableCol2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		tableCol2.setOrientation(LinearLayout.HORIZONTAL);
		tableCol2.setBackgroundColor(colors[0]);

		TextView data_view=new TextView(context);
		data_view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		data_view.setTextColor(colors[1]);
		data_view.setBackgroundColor(colors[0]);
		data_view.setPadding(0, dpToPx(5), 0, dpToPx(5));
		data_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(11));
		data_view.setGravity(Gravity.CENTER_HORIZONTAL);
		data_view.setTypeface(typeface);
		data_view.setText(data);
		tableCol2.addView(data_view);
		
		tableRow.addView(tableCol1);
		tableRow.addView(tableCol2);
		
		return tableRow;
	}
	
	/**
	 * Picks a drawable by exact match on the code. Any unlisted code falls back to the same
	 * drawable as "01d". A null code throws NullPointerException, which createHourView catches, so
	 * the image is left out.
	 */
	public int getIconResource(String icon_id){
		int res=R.drawable.iconver01d;
		if(icon_id.equals("01d")){res=R.drawable.iconver01d;}
		else if(icon_id.equals("01n")){res=R.drawable.iconver01n;}
		else if(icon_id.equals("02d")){res=R.drawable.iconver02d;}
		else if(icon_id.equals("02n")){res=R.drawable.iconver02n;}
		else if(icon_id.equals("03d")){res=R.drawable.iconver03d;}
		else if(icon_id.equals("03n")){res=R.drawable.iconver03n;}
		else if(icon_id.equals("04d")){res=R.drawable.iconver04d;}
		else if(icon_id.equals("04n")){res=R.drawable.iconver04n;}
		else if(icon_id.equals("09d")){res=R.drawable.iconver09d;}
		else if(icon_id.equals("09n")){res=R.drawable.iconver09n;}
		else if(icon_id.equals("10d")){res=R.drawable.iconver10d;}
		else if(icon_id.equals("10n")){res=R.drawable.iconver10n;}
		else if(icon_id.equals("11d")){res=R.drawable.iconver11d;}
		else if(icon_id.equals("11n")){res=R.drawable.iconver11n;}
		else if(icon_id.equals("13d")){res=R.drawable.iconver13d;}
		else if(icon_id.equals("13n")){res=R.drawable.iconver13n;}
		else if(icon_id.equals("50d")){res=R.drawable.iconver50d;}
		else if(icon_id.equals("50n")){res=R.drawable.iconver50n;}
		
		return res;
	}
	
	/**
	 * Each field has its own try block, so a missing or unreadable key leaves out only that piece:
	 * the time title stays empty, or the image or a detail row is skipped. The pieces stack
	 * vertically as time, icon, three temperature rows, pressure, humidity and wind speed.
	 */
	public LinearLayout createHourView(JSONObject j){
		LinearLayout rowContainer=new LinearLayout(context);
		rowContainer.setOrientation(LinearLayout.VERTICAL);
		rowContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		
		TextView title_view=new TextView(context);
		title_view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		title_view.setTextColor(colors[1]);
		title_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(17));
		title_view.setGravity(Gravity.CENTER_HORIZONTAL);
		title_view.setTypeface(typeface);
		title_view.setPadding(0, dpToPx(15), 0, 0);
		try{
			title_view.setText(j.getString("time"));			
		}catch(Exception ex){
			
		}
		rowContainer.addView(title_view);
		
		try{
			ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
			imageView.setAdjustViewBounds(true);
			imageView.setImageResource(getIconResource(j.getString("icon")));
			rowContainer.addView(imageView);
		}catch(Exception ex){}
		
		// In Celsius the raw value gets a degree sign appended. In Fahrenheit the value goes
		// through toFahrenheit, which adds the sign itself and returns an empty string for
		// non-numeric text.
		if(inCelsius){
			try{
				rowContainer.addView(createDetailRow(R.string.weather_details_temp, j.getString("temp")+"°"));			
			}catch(Exception ex){}
			try{
				rowContainer.addView(createDetailRow(R.string.weather_details_temp_min, j.getString("temp_min")+"°"));			
			}catch(Exception ex){}
			try{
				rowContainer.addView(createDetailRow(R.string.weather_details_temp_max, j.getString("temp_max")+"°"));			
			}catch(Exception ex){}
		}else{
			try{
				rowContainer.addView(createDetailRow(R.string.weather_details_temp, toFahrenheit(j.getString("temp"))));			
			}catch(Exception ex){}
			try{
				rowContainer.addView(createDetailRow(R.string.weather_details_temp_min, toFahrenheit(j.getString("temp_min"))));			
			}catch(Exception ex){}
			try{
				rowContainer.addView(createDetailRow(R.string.weather_details_temp_max, toFahrenheit(j.getString("temp_max"))));			
			}catch(Exception ex){}
		}
		
		try{
			rowContainer.addView(createDetailRow(R.string.weather_details_pressure, j.getString("pressure")+" hPa"));
		}catch (Exception ex){}
		
		try{
			rowContainer.addView(createDetailRow(R.string.weather_details_humidity, j.getString("humidity")+" %"));
		}catch (Exception ex){}
		
		try{
			rowContainer.addView(createDetailRow(R.string.weather_details_windspeed, j.getString("wind_s")+" m/s"));
		}catch (Exception ex){}

		return rowContainer;
	}
	
	/**
	 * The parameter shadows the date field. showForecast passes the field, so the header shows the
	 * same date used for filtering.
	 */
	public LinearLayout createHeaderRow(String date){
		LinearLayout rowContainer=new LinearLayout(context);
		rowContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		rowContainer.setOrientation(LinearLayout.HORIZONTAL);
		rowContainer.setBackgroundColor(colors[0]);
		
		TextView txtview=new TextView(context);
		txtview.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		txtview.setTextColor(colors[1]);
		txtview.setBackgroundColor(colors[0]);
		txtview.setPadding(0, dpToPx(5), 0, dpToPx(5));
		txtview.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(17));
		txtview.setGravity(Gravity.CENTER_HORIZONTAL);
		txtview.setTypeface(typeface);
		txtview.setText(date);
		rowContainer.addView(txtview);
		return rowContainer;
	}
	
	public void showForecast(){
		SharedPreferences p=context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE);
		inCelsius=p.getBoolean("in_celsius", true);
		EasyTracker.getTracker().sendEvent("InnerActivity", "Displayed", "Hourly", 0L);
		
		try{
			JSONObject w=weather.getJSONObject("weather");
			JSONArray hourly=w.getJSONArray("hourly");
			
			String package_name=context.getApplicationContext().getPackageName();
			Log.d(package_name, "Requesting weather for "+date);
			
			// The header is added before filtering, so a date with no matching hours still shows
			// the header on its own.
			layout.addView(createHeaderRow(date));
			
			JSONObject j;
			// Entries are kept in array order and matched by exact string equality on "date". Any
			// exception, such as an entry without "date", silently ends the loop and leaves the
			// blocks already added on screen.
			for(int i=0;i<hourly.length();i++){
				j=hourly.getJSONObject(i);
				if(j.getString("date").equals(date)){
					layout.addView(createHourView(hourly.getJSONObject(i)));
				}
			}
			
			
		}catch(Exception ex){
			
		}
	}
	
	
}
