/*
 * Builds a screen for choosing a location by hand: an intro, a text box and a search button whose
 * matches appear as location buttons. A search asks LocationFinder for up to 20 addresses and adds
 * one button per result. Tapping a button stores its coordinates in the prefs.xml preferences,
 * then on a background thread stops the FetchActualWeather service, resets last_sync, deletes the
 * cached latest_weather.dat, starts the service again and reopens the screen through StatusCheck.
 * The constructor's context must be an Activity, because the button handler casts it to one.
 * Progress is also spoken through TtsSpeaker.
 */
package org.quamelor.weatherwidgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Address;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class ManualGpsView {
	public LinearLayout layout;
	public Context context;
	public JSONObject weather;
	public Typeface typeface;
	
	int[] colors;

	
	/**
	 * Computes dp × densityDpi / 160 and rounds, so 4 dp at 480 dpi is 12 px.
	 */
	public int dpToPx(int dp){
		return Math.round(dp*((float)context.getResources().getDisplayMetrics().densityDpi/DisplayMetrics.DENSITY_DEFAULT));
	}

	
	ManualGpsView(Context applicationContext,LinearLayout layoutToUse, JSONObject weatherJson,int[] colorsArray, Typeface typefaceToUse) {
		layout=layoutToUse;
		context=applicationContext;
		weather=weatherJson;
		colors=colorsArray;
		typeface=typefaceToUse;
		// The layout is emptied here and show only appends, so calling show twice would add the
		// screen twice.
		layout.removeAllViews();
		layout.refreshDrawableState();
	}
	
	public LinearLayout createIntroLayout(){
		LinearLayout topLayoutContainer=new LinearLayout(context);
		topLayoutContainer.setOrientation(LinearLayout.VERTICAL);
		topLayoutContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		topLayoutContainer.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
		
		TextView title_view=new TextView(context);
		title_view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		title_view.setTextColor(colors[1]);
		title_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(17));
		title_view.setGravity(Gravity.LEFT);
		title_view.setTypeface(typeface);
		title_view.setPadding(0, dpToPx(15), 0, 0);
		title_view.setText(context.getResources().getString(R.string.config_set_manual_gps));
		topLayoutContainer.addView(title_view);
		
		
		TextView txtview=new TextView(context);
		txtview.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		txtview.setTextColor(colors[1]);
		txtview.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(11));
		txtview.setGravity(Gravity.LEFT);
		txtview.setTypeface(typeface);
		txtview.setPadding(0, dpToPx(15), 0, 0);
		txtview.setText(context.getResources().getString(R.string.config_desc_set_manual_gps));
		topLayoutContainer.addView(txtview);
		
		return topLayoutContainer;
	}
	
	/**
	 * Each button gets its own pair of intents, which its click handler reuses on every tap.
	 * Coordinates are stored as longs in thousandths of a degree: 52.2297 becomes
	 * Math.round(52229.7) = 52230 and -0.1278 becomes -128, so anything past three decimals is
	 * lost. A null latitude or longitude throws NullPointerException when unboxed on click.
	 */
	public FlatButton createLocationButton(final String locationName,final Double latitude, final Double longitude){
		FlatButton button=new FlatButton(context);
		button.setBtnBackgroundColor(colors[0]);
		button.setBtnForegroundColor(colors[1]);
		button.setText(locationName);
		button.setIcon(R.drawable.button_loc);
		final Intent fetchWeatherIntent=new Intent(context.getApplicationContext(), FetchActualWeather.class);
		final Intent statusCheckIntent=new Intent(context, StatusCheck.class);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View button) {
				new TtsSpeaker(context, "I'm setting Your current location to "+locationName);
            	EasyTracker.getTracker().sendEvent("InnerActivity", "ManualGPS_SELECTED",locationName, 0L);
				SharedPreferences p=context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE);
				SharedPreferences.Editor e=p.edit();
				
				e.putLong("latitude", Math.round(latitude*1000));
				e.putLong("longitude", Math.round(longitude*1000));
				
				
				
	            // apply is tried inside a try block, then commit writes the same edits
	            // synchronously, so the coordinates are stored before the background thread below
	            // starts.
	            try{
	                e.apply();
	            } catch(Exception ex) {
	                
	            }
	            e.commit();
				Log.d(context.getApplicationContext().getPackageName(), "Switched to GPS location service!");

				// The service is stopped first, last_sync and the cached file are cleared next,
				// and the service is started again only after that, so the restart never sees the
				// old sync time or cache.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
		      			Log.d(context.getApplicationContext().getPackageName(), "Stopping forecast update service");

		      			context.stopService(fetchWeatherIntent);
		      			
		      			
						Log.d(context.getApplicationContext().getPackageName(), "Removing old weather data");
						SharedPreferences p=context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE);
						SharedPreferences.Editor e=p.edit();
						
						e.putLong("last_sync", 0L);
						
			            try{
			            	e.apply();
			            } catch(Exception ex) {
			                
			            }
			            e.commit(); 

			            // A missing file is not treated as an error. A failed delete is only
			            // logged, and the restart goes ahead anyway.
			            File file=new File(context.getCacheDir(),"latest_weather.dat");
			            if(file.exists()){
							if(file.delete()){
								Log.d(context.getApplicationContext().getPackageName(), "Removed weather data");
							}else{
								Log.d(context.getApplicationContext().getPackageName(), "Cannot remove weather data");
							}
			            }
			            
						

						Log.d(context.getApplicationContext().getPackageName(), "Starting forecast update service");
						context.startService(fetchWeatherIntent);

						Log.d(context.getApplicationContext().getPackageName(), "Re-starting weather activity");
						// Throws ClassCastException if the context is not an Activity. The
						// activity closes with no transition animation, and StatusCheck starts in
						// its place.
						Activity activity=((Activity)context);
						activity.finish();
						activity.overridePendingTransition(0, 0);
						activity.startActivity(statusCheckIntent);
					}
				}).start();
			
			}
		});
		return button;
	}

	/**
	 * Children stack as title, results list, text box and search button, so matches appear between
	 * the title and the text box. The results container is never cleared, so each new search adds
	 * its buttons below those from earlier searches.
	 */
	public LinearLayout createSearchBox(){
		LinearLayout topLayoutContainer=new LinearLayout(context);
		topLayoutContainer.setOrientation(LinearLayout.VERTICAL);
		topLayoutContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		topLayoutContainer.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
		
		TextView title_view=new TextView(context);
		title_view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		title_view.setTextColor(colors[1]);
		title_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(17));
		title_view.setGravity(Gravity.LEFT);
		title_view.setTypeface(typeface);
		title_view.setPadding(0, dpToPx(15), 0, 0);
		title_view.setText(context.getResources().getString(R.string.config_title_searchbox));
		topLayoutContainer.addView(title_view);
		
		
		final LinearLayout results=new LinearLayout(context);
		results.setOrientation(LinearLayout.VERTICAL);
		results.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		results.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
		topLayoutContainer.addView(results);
		
		
		final EditText editText=new EditText(context);
		editText.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		editText.setTextColor(colors[0]);
		editText.setBackgroundColor(colors[1]);
		editText.setPadding(0, dpToPx(5), 0, dpToPx(5));
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(17));
		editText.setGravity(Gravity.CENTER_HORIZONTAL);
		editText.setTypeface(typeface);
		editText.setSingleLine(true);
		// The 1 dp padding in colors[0] around the inverted text box draws a thin border.
		LinearLayout edittextWrapper=new LinearLayout(context);
		edittextWrapper.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		edittextWrapper.setBackgroundColor(colors[0]);
		edittextWrapper.setPadding(dpToPx(1), dpToPx(1), dpToPx(1), dpToPx(1));
		edittextWrapper.addView(editText);
		topLayoutContainer.addView(edittextWrapper);
		
		
		
		LinearLayout searchButton=new LinearLayout(context);
		searchButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		searchButton.setOrientation(LinearLayout.HORIZONTAL);
		searchButton.setBackgroundColor(colors[0]);
		searchButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager)context.getSystemService(
			    Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				String query="";
				try{
					query=editText.getText().toString();
					new TtsSpeaker(context, "I'm searching location "+query);
	            	EasyTracker.getTracker().sendEvent("InnerActivity", "ManualGPS_Type",query, 0L);
					Log.d(context.getApplicationContext().getPackageName(), query);
					// Asks for at most 20 matches, and each becomes a button labelled with the
					// address's feature name. An IOException ends the handler at that point with
					// nothing added. Any other exception from the lookup escapes the click
					// handler.
					List<Address>list=new LocationFinder(context).findLocations(query, 20);
					new TtsSpeaker(context, "I've found "+list.size()+" locations");
					for(int i=0;i<list.size();i++){
						Address address=list.get(i);
						String addressFullText=address.getFeatureName();
						Double lat=address.getLatitude();
						Double lon=address.getLongitude();
						results.addView(createLocationButton(addressFullText, lat, lon));
					}
				}catch(IOException e){
					
				}
			}
		});
		TextView txtview=new TextView(context);
		txtview.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		txtview.setTextColor(colors[1]);
		txtview.setBackgroundColor(colors[0]);
		txtview.setPadding(0, dpToPx(5), 0, dpToPx(5));
		txtview.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(17));
		txtview.setGravity(Gravity.CENTER_HORIZONTAL);
		txtview.setTypeface(typeface);
		txtview.setText(context.getResources().getString(R.string.config_title_searchbox_search));
		searchButton.addView(txtview);
		topLayoutContainer.addView(searchButton);
		
		return topLayoutContainer;	
	}
	
	/**
	 * Sends the display event, then adds the intro and the search box, in that order, to a layout
	 * that construction left empty.
	 */
	public void show(){
		EasyTracker.getTracker().sendEvent("InnerActivity", "Displayed", "ManualGPS", 0L);
		layout.addView(createIntroLayout());
		layout.addView(createSearchBox());
		new TtsSpeaker(context, "You can now override location with new one. Type new location in search box and press search button.");
	}
	
	
}
