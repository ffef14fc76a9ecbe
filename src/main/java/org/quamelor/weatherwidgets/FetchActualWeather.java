/*
 * Keeps the home-screen weather widgets current. onStartCommand schedules a repeating one-minute
 * alarm aimed at itself and counts accepted calls. On the sync tick it starts a background thread
 * that runs syncWeather and then updateLocationName; every other tick redraws from the cached
 * response. syncWeather resolves coordinates, downloads JSON through fetchWeather, caches it
 * through storeWeather and passes it to updateWidgetsFromJson, which parses it into weatherData
 * for updateClassicWidgets and clears it afterwards. onCreate builds progress notification 0,
 * which the tick posts and the sync path cancels, while prefs.xml carries settings and last_sync
 * across runs.
 */
package org.quamelor.weatherwidgets;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;
import android.text.format.Time;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

/**
 * A started, unbound service: the counters and flags below live only as long as this instance, so
 * a fresh instance starts counting and scheduling from zero again.
 */
public class FetchActualWeather extends Service{
	
	/**
	 * Filled from EXTRA_APPWIDGET_IDS of each accepted start intent; it is null when the intent
	 * carries no such extra.
	 */
	int[] widgetIds;
	/**
	 * Guards the one-time setRepeating call in onStartCommand for this instance only.
	 */
	public boolean alarmScheduled = false;
	/**
	 * Re-read from updfreqres when the alarm is first scheduled and written to the log; the tick
	 * reset test reads the preference directly instead.
	 */
	public int update_frequency = 45;
	private PendingIntent servicePendingIntent;

	private AlarmManager alarmManager;
	/**
	 * Wall-clock millis of the last tick that started a sync; loaded in onCreate and written back
	 * to prefs at the end of syncWeather.
	 */
	public long last_sync = 0;
	/**
	 * Loaded from in_celsius by syncWeather, so redraw-only ticks use the value from the last
	 * sync, true before any sync.
	 */
	private boolean inCentigrade = true;

	/**
	 * Counts accepted commands since the last reset; only the value 1 triggers a network sync.
	 */
	public int syncTick = 0;
	/**
	 * Counts accepted commands toward an interstitial, requested once it passes 1080.
	 */
	public int adTick = 0;
	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Time of the last accepted command, used by the 50-second guard in onStartCommand.
	 */
	public long last_Command_Time = 0;
	
	/**
	 * Parsed response handed from updateWidgetsFromJson to updateClassicWidgets; set just before
	 * the redraw and nulled after it.
	 */
	private JSONObject weatherData;
	/**
	 * Both are built in onCreate; notification 0 is the indeterminate progress notice posted when
	 * a sync starts.
	 */
	private NotificationManager mNotificationManager;
	private NotificationCompat.Builder mBuilder;
	
	/**
	 * True when an active network exists and is connected or connecting; a null active network
	 * counts as offline.
	 */
	public boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}
	
	/**
	 * Builds a GET URL from the coordinates, a version tag (package name plus versionName) and the
	 * src_ver string, then reads the body. Returns null on a protocol or I/O failure and an empty
	 * string on any status other than 200. Otherwise it returns the body with its line breaks
	 * removed, since lines are appended without separators.
	 */
	public String fetchWeather(double latitude, double longitude) {
		String finalURL = "";
		PackageInfo pInfo;
		Log.d((this.getPackageName()), "Requesting weather for " + latitude + ":"+longitude);
		try {
			pInfo = this.getApplicationContext().getPackageManager().getPackageInfo(this.getApplicationContext().getPackageName(), 0);
			finalURL = "http://data.weatherservice.example/api/weather/weathercaller.php?lat="+latitude+"&lon="+longitude+"&v="+this.getApplicationContext().getPackageName()+"."+pInfo.versionName+"&tg="+this.getResources().getString(R.string.src_ver);
		} catch (PackageManager.NameNotFoundException e) {
			// Without package info the version part becomes 0.0.0, so the query keeps the same
			// shape.
			finalURL = "http://data.weatherservice.example/api/weather/weathercaller.php?lat="+latitude+"&lon="+longitude+"&v="+this.getApplicationContext().getPackageName()+".0.0.0&tg="+this.getResources().getString(R.string.src_ver);
		}

		StringBuilder builder = new StringBuilder();
		BasicHttpParams timeoutParams = new BasicHttpParams();
		// Connection setup is capped at 15 s and each socket read at 20 s, so a stalled server
		// ends in an IOException and a null result.
		HttpConnectionParams.setConnectionTimeout(timeoutParams, 15000);
		HttpConnectionParams.setSoTimeout(timeoutParams, 20000);
		
		HttpClient client = new DefaultHttpClient(timeoutParams);
		HttpGet httpGet = new HttpGet(finalURL);
		
		String data = null;
		
		try {
			HttpResponse response = client.execute(httpGet);
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			// Only a 200 fills the builder; any other status yields an empty string, which
			// updateWidgetsFromJson takes as a cue to read the cache.
			if (statusCode == 200) {
				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(content));
				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
				reader.close();
			}
		} catch (ClientProtocolException e) {
			return data;
		} catch (IOException e) {
			return data;
		}
		data = builder.toString();
		
		return data;
	}
	
	/**
	 * Writes the reply to latest_weather.dat in the cache dir only when it is non-null and longer
	 * than 1024 chars, so short or failed replies never overwrite the previous cache. When a reply
	 * is rejected and the device is online, the power alert notification is shown instead. Both
	 * exception handlers fall through, so progress notification 0 is cancelled at the end in every
	 * path.
	 */
	public void storeWeather(String JSONWeather){
		if((JSONWeather!=null) && (JSONWeather.length()>1024) ){			
			String filename = "latest_weather.dat";
			File file = new File(this.getCacheDir(), filename);
			try {							 
				FileOutputStream fOut = new FileOutputStream(file);
 
				fOut.write(JSONWeather.getBytes());
				fOut.close();
				
				// The logged size is (length + 2048) / 1024, rounded to one decimal; for example,
				// 3072 chars gives 5120 / 1024 = 5.0.
				Log.d(this.getApplicationContext().getPackageName(), "Downloaded: " + Math.round(((JSONWeather.length()+2048)/1024.0)*10)/10.0 + " Kbytes");
			} catch (java.io.FileNotFoundException e) {
				
			} catch (java.io.IOException e) {
				// The fetch runs on its own thread; a toast is shown from the main one.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						Toast.makeText(FetchActualWeather.this, getResources().getString(R.string.cannot_store_weather), Toast.LENGTH_LONG).show();
					}
				});
			}
			
		}else{
			if(isOnline()){
				showNotification();
			}
		}
		// Ends the progress notice posted when the sync tick started; this depends on onCreate
		// having set mNotificationManager.
		mNotificationManager.cancel(0);
	}

	/**
	 * Uses notification id 1, separate from progress id 0, so cancel(0) leaves it in place;
	 * tapping it opens PowerAlertActivity.
	 */
	public void showNotification(){
	    Intent intent = new Intent(this,
	            PowerAlertActivity.class);
	    
	    PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
	        intent, 0);
	    
	    NotificationManager notificationManager =
		        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	    NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
	    builder.setContentTitle(this.getResources().getString(R.string.app_name))
	    		.setContentText(this.getResources().getString(R.string.power_desc))
	    		.setContentIntent(contentIntent)
	    		.setSmallIcon(R.drawable.phone_reboot);
	    Notification notification = builder.build();
	    notificationManager.notify(1, notification);
	}
	
    /**
     * Start-only service: returning null refuses any binding.
     */
    @Override    
    public IBinder onBind(Intent arg0) {
        return null;
    }
    
    /**
     * Strips ° and C, then rounds 1.8 × c to one decimal by rounding c × 18 and dividing by 10,
     * and adds 32. For example, "21.5" gives round(387.0) = 387, then 38.7, then 70.7°. Any parse
     * failure, including a null argument, is caught and returns an empty string.
     */
    public String convertToFahrenheit(String centigrades){
    	String fahrenheit = "";
    	try{
	        double f = 32;
	        double c = Double.parseDouble(centigrades.replaceAll("°", "").replaceAll("C", ""));
	        double c2 = (double) Math.round((c * 18)) / 10;
	        f+=c2;
	        fahrenheit = String.valueOf(f).concat("°");
    	}catch(Exception e){
    		Log.d("org.quamelor.weatherlib:tools", e.toString());
    		fahrenheit = "";
    	}
        
        return fahrenheit;
    }
	
	/**
	 * Consults only the first enabled provider, in the order GPS, network, passive, and returns
	 * its last known fix as {latitude, longitude}. No enabled provider, or a provider with no
	 * cached fix (the dereference throws into the handler), gives {0, 0}.
	 */
	public double[] getLastLocation(){
		double[] loc = {0, 0};
		try{
			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			if(locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER )){
				Location newloc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				loc[0] = newloc.getLatitude();
				loc[1] = newloc.getLongitude();
			}else if(locationManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER)){
				Location newloc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				loc[0] = newloc.getLatitude();
				loc[1] = newloc.getLongitude();
			}else if(locationManager.isProviderEnabled( LocationManager.PASSIVE_PROVIDER)){
				Location newloc = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
				loc[0] = newloc.getLatitude();
				loc[1] = newloc.getLongitude();
			}else{
				loc[0] = 0;
				loc[1] = 0;
			}
			
		}catch(Exception ex){
			loc[0] = 0;
			loc[1] = 0;
		}
		return loc;
	}
	
	/**
	 * Runs on the thread started by the sync tick. Online, it resolves coordinates, downloads,
	 * caches and redraws; offline, it only cancels the progress notice. Both paths then persist
	 * last_sync, which onStartCommand set before starting the thread.
	 */
	public void syncWeather(){
		 // Open the shared preferences
        SharedPreferences settings = getSharedPreferences("prefs.xml", MODE_PRIVATE);
        this.inCentigrade = settings.getBoolean("in_celsius", true);
        String JSONWeather = "";
        
        Log.d(this.getPackageName()+".SyncThread", "(Thread started)");
        
      //Check to ensure that network is available
      if(isOnline()){
    	  Log.d(this.getPackageName()+".SyncThread", "(1) We are online");
        // Get current information from settings
        double latitude = settings.getLong("latitude", 90000000) / 1000.0;
        double longitude = settings.getLong("longitude", 90000000) / 1000.0;
        Log.d(this.getPackageName()+".SyncThread", "(2) We got longitude and latitude");
        //Out-of-range coordinates mean none are stored, so use the last known location.
        if( (latitude > 360) && (longitude > 360) ) {
        	Log.d(this.getPackageName()+".SyncThread", "(3) We must start geocoder");
        	// The fallback may itself be {0, 0} when no provider has a fix, and that pair is then
        	// sent to the server.
        	double[] dl = this.getLastLocation();
        	latitude = dl[0];
        	longitude = dl[1];
        	Log.d(this.getPackageName()+".SyncThread", "(4) Found longitude "+longitude+" and latitude "+latitude);
        }
        
        Log.d(this.getPackageName()+".SyncThread", "(5) Writing weather to cache");
        if (android.os.Build.VERSION.SDK_INT >= 11) { 
	        // Permits everything under StrictMode for the calling thread before the blocking HTTP
	        // call; the check limits this to API 11 and later.
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
        }
        JSONWeather = fetchWeather(latitude, longitude);
        
        Log.d(this.getPackageName()+".SyncThread", "Downloaded " + (JSONWeather == null ? 0 : JSONWeather.length()) + " bytes");
        
        // Caching runs before the redraw; a null or empty reply is not cached, so the redraw then
        // falls back to the earlier cached file.
        this.storeWeather(JSONWeather);
        this.updateWidgetsFromJson(JSONWeather);
      } else {
        mNotificationManager.cancel(0);
      }
      
	  // Reached online or offline, so last_sync is persisted even when no download happened.
	  SharedPreferences.Editor data = settings.edit();
	  data.putLong("last_sync", this.last_sync);
	  Log.d(this.getPackageName()+".SyncThread", "(7) Last sync set");
	  try{
		  // commit writes synchronously; the apply that follows queues the same edit again.
		  data.commit();
	  }catch(Exception e){
		  e.printStackTrace();
	  }
      data.apply();
      Log.d(this.getPackageName()+".SyncThread", "(8) Applying data slots");
	}
	 
	/**
	 * Appends a newline after every line, unlike fetchWeather; the cached JSON, written as one
	 * line, comes back with a single trailing newline.
	 */
	public static String readStream(InputStream is) throws Exception {
	    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	    StringBuilder sb = new StringBuilder();
	    String line = null;
	    while ((line = reader.readLine()) != null) {
	      sb.append(line).append("\n");
	    }
	    reader.close();
	    return sb.toString();
	} 

	/**
	 * Reads the whole file through readStream; a missing cache file throws, and
	 * updateWidgetsFromJson catches that and skips the redraw.
	 */
	public static String readFile(File file) throws Exception {
	    FileInputStream fin = new FileInputStream(file);
	    String ret = readStream(fin);
	    fin.close();        
	    return ret;
	}
	
	/**
	 * Parses the given reply, or the cached file when the reply is null or under 5 chars, then
	 * redraws the three classic widget families in turn. A missing or unparsable cache returns
	 * without touching any widget. Any other exception is swallowed.
	 */
	public void updateWidgetsFromJson(String JSONWeather){
		try{
			Log.d(this.getPackageName()+".SyncThread", "(5A) Running data parser for widget");
			if(JSONWeather == null || JSONWeather.length() < 5){
				//Too short to be weather data, so fall back to the cached copy.
		        File cacheFile = new File(this.getCacheDir(), "latest_weather.dat");
				Log.d(this.getPackageName()+".SyncThread", "(5AA) Requesting weather from cache!");
		        try {
		            weatherData = new JSONObject(readFile(cacheFile));
		            if(weatherData!=null)
		            	Log.d(this.getPackageName()+".SyncThread", "(5AB) Requesting weather from cache - done!");
		        } catch (Exception e) {
		           Log.d(this.getPackageName()+".SyncThread", ("(5EE) No weather update fetched from cache. JSON ERROR!"));
		            return; //Return from here and do nothing.
		        }
			}else{
				weatherData = new JSONObject(JSONWeather);
			}
			Log.d(this.getPackageName()+".SyncThread", "(5B) Running widget rebuild");
			AppWidgetManager awm = AppWidgetManager.getInstance(this.getApplicationContext());
			  
			Log.d(this.getPackageName(), "Updating Classic widgets...");
			// Each provider class has its own id list; an empty list makes its loop in
			// updateClassicWidgets draw nothing.
			int[] classicIds = awm.getAppWidgetIds(new ComponentName(this.getApplicationContext(), ReceverClassicWidgetUpdater.class));
			updateClassicWidgets(this.getSharedPreferences("prefs.xml", Activity.MODE_PRIVATE), awm, classicIds, R.layout.classic_widget_layout);
			
			Log.d(this.getPackageName(), "Updating Classic Bar widgets...");
			int[] slotIds = awm.getAppWidgetIds(new ComponentName(this.getApplicationContext(), ReceverClassicSlotWidgetUpdater.class));
			updateClassicWidgets(this.getSharedPreferences("prefs.xml", Activity.MODE_PRIVATE), awm, slotIds, R.layout.classic_slot_widget_layout);
			
			Log.d(this.getPackageName(), "Updating Classic Big Bar widgets...");
			int[] bigSlotIds = awm.getAppWidgetIds(new ComponentName(this.getApplicationContext(), ReceverClassicBigSlotWidgetUpdater.class));
			updateClassicWidgets(this.getSharedPreferences("prefs.xml", Activity.MODE_PRIVATE), awm, bigSlotIds, R.layout.classic_big_slot_widget_layout);
			
			// Dropped after the redraw; every call parses its own input afresh.
			weatherData = null;
		}catch (Exception e) { 
			
		}
	}
	 	
	/**
	 * Extracts icon, pressure and temperature once from weather.now in weatherData, then draws
	 * every id with the layout given by widgetType; a layout outside the three cases draws
	 * nothing. The icon set and flip-digit style come from classic_weather_icons (default 0) and
	 * classic_flip (default 1).
	 */
	public void updateClassicWidgets(SharedPreferences settings, AppWidgetManager awm, int[] ids, int widgetType){
		 
		Log.d(getPackageName(), "Classic Widget Update starts now!");
		int weather_icon_set = 0;
		int flipper_set = 0;
		weather_icon_set = settings.getInt("classic_weather_icons", 0);
		flipper_set = settings.getInt("classic_flip", 1);
		WidgetDrawables wd = new WidgetDrawables();
		
		// Icon code 04d stands if the lookups below fail at once. If they fail later, at pressure
		// or temperature, the icon already read is kept and the remaining texts stay empty.
		int icondrawable = wd.getWeatherIcon(weather_icon_set, "04d");
		String pressure = "";
		String temperature = "";
		try {
			icondrawable = wd.getWeatherIcon(weather_icon_set, weatherData.getJSONObject("weather").getJSONObject("now").getString("icon"));
			pressure = weatherData.getJSONObject("weather").getJSONObject("now").getString("pressure")+" hPa";
			// Celsius values only gain a degree sign; the Fahrenheit path can yield an empty
			// string for a malformed value.
			if(inCentigrade)
				temperature = weatherData.getJSONObject("weather").getJSONObject("now").getString("temp")+"°";
			else
				temperature = convertToFahrenheit(weatherData.getJSONObject("weather").getJSONObject("now").getString("temp"));										
		}catch(Exception e){ 		
		}
		
		// Every tappable view opens StatusCheck through this single pending intent.
		Intent intent = new Intent(this, StatusCheck.class);
		PendingIntent pending = PendingIntent.getActivity(this, 0, intent, 0);
		
		// Hour and minute are read once here, so all widgets drawn in this call show the same
		// time.
		Time now= new Time();
	    now.setToNow();
		
		switch (widgetType){
		case R.layout.classic_widget_layout:			
			for(int i=0; i<ids.length; i=i+1){
				Log.d(getPackageName(), "Updating classic widget #"+i);
				RemoteViews views = new RemoteViews(getPackageName(), widgetType);
				views.setImageViewResource(R.id.ClassicWidgetIcon,icondrawable);
				views.setImageViewResource(R.id.ClassicWidgetHour,wd.getFlipDigit(flipper_set, now.hour));
				views.setImageViewResource(R.id.ClassicWidgetMinute,wd.getFlipDigit(flipper_set, now.minute));
				// Only the classic layout gets a pad digit (passed 99) and the palette colour on
				// its texts.
				views.setImageViewResource(R.id.ClassicWidgetPad,wd.getFlipDigit(flipper_set, 99));
				views.setTextViewText(R.id.ClassicWidgetTemperature, temperature);
				views.setTextColor(R.id.ClassicWidgetTemperature, wd.getPaletteColor(flipper_set));

				views.setTextViewText(R.id.ClassicWidgetPressure, pressure);
				views.setTextColor(R.id.ClassicWidgetPressure, wd.getPaletteColor(flipper_set));
				
				views.setOnClickPendingIntent(R.id.ClassicWidgetIcon, pending);
				views.setOnClickPendingIntent(R.id.ClassicWidgetHour, pending);
				views.setOnClickPendingIntent(R.id.ClassicWidgetMinute, pending);
				views.setOnClickPendingIntent(R.id.ClassicWidgetPad, pending);
				views.setOnClickPendingIntent(R.id.ClassicWidgetTemperature, pending);
				views.setOnClickPendingIntent(R.id.ClassicWidgetPressure, pending);
				awm.updateAppWidget(ids[i], views);				
			}	
			break;
		// The slot layout shows icon, clock, temperature and pressure without the palette colour;
		// its click targets mirror the classic layout.
		case R.layout.classic_slot_widget_layout:
			for(int i=0; i<ids.length; i=i+1){
				Log.d(getPackageName(), "Updating classic widget #"+i);
				RemoteViews views = new RemoteViews(getPackageName(),widgetType);
				views.setImageViewResource(R.id.ClassicWidgetIcon,icondrawable);
				views.setImageViewResource(R.id.ClassicWidgetHour,wd.getFlipDigit(flipper_set, now.hour));
				views.setImageViewResource(R.id.ClassicWidgetMinute,wd.getFlipDigit(flipper_set, now.minute));

				views.setTextViewText(R.id.ClassicWidgetTemperature, temperature);

				views.setTextViewText(R.id.ClassicWidgetPressure, pressure);
				
				views.setOnClickPendingIntent(R.id.ClassicWidgetIcon, pending);
				views.setOnClickPendingIntent(R.id.ClassicWidgetHour, pending);
				views.setOnClickPendingIntent(R.id.ClassicWidgetMinute, pending);
				views.setOnClickPendingIntent(R.id.ClassicWidgetPad, pending);
				views.setOnClickPendingIntent(R.id.ClassicWidgetTemperature, pending);
				views.setOnClickPendingIntent(R.id.ClassicWidgetPressure, pending);
				awm.updateAppWidget(ids[i], views);				
			}
			break;
		// The big slot layout is drawn exactly like the slot layout, only with its own resource.
		case R.layout.classic_big_slot_widget_layout:
			for(int i=0; i<ids.length; i=i+1){
				Log.d(getPackageName(), "Updating classic widget #"+i);
				RemoteViews views = new RemoteViews(getPackageName(),widgetType);
				views.setImageViewResource(R.id.ClassicWidgetIcon,icondrawable);
				views.setImageViewResource(R.id.ClassicWidgetHour,wd.getFlipDigit(flipper_set, now.hour));
				views.setImageViewResource(R.id.ClassicWidgetMinute,wd.getFlipDigit(flipper_set, now.minute));

				views.setTextViewText(R.id.ClassicWidgetTemperature, temperature);

				views.setTextViewText(R.id.ClassicWidgetPressure, pressure);
				
				views.setOnClickPendingIntent(R.id.ClassicWidgetIcon, pending);
				views.setOnClickPendingIntent(R.id.ClassicWidgetHour, pending);
				views.setOnClickPendingIntent(R.id.ClassicWidgetMinute, pending);
				views.setOnClickPendingIntent(R.id.ClassicWidgetPad, pending);
				views.setOnClickPendingIntent(R.id.ClassicWidgetTemperature, pending);
				views.setOnClickPendingIntent(R.id.ClassicWidgetPressure, pending);
				awm.updateAppWidget(ids[i], views);				
			}
			break;	
		}
	}
	
	/**
	 * Loads last_sync and builds, once, the indeterminate progress notification (setProgress(0, 0,
	 * true)). The sync tick posts it as id 0, and the sync thread cancels it.
	 */
	@Override
    public void onCreate() {
        super.onCreate();
        Log.d(this.getApplicationContext().getPackageName(), "Starting weather update service");
        
    	SharedPreferences settings = getSharedPreferences("prefs.xml", MODE_PRIVATE);
    	this.last_sync = settings.getLong("last_sync", 0);
    	
    	Intent intent = new Intent(this, StatusCheck.class);
		PendingIntent pending = PendingIntent.getActivity(this, 0, intent, 0);
    	
    	mNotificationManager =
		        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(this);
		mBuilder.setContentTitle(this.getResources().getString(R.string.app_name))
				.setContentText(this.getResources().getString(R.string.asking_current_weather))
				.setContentIntent(pending)
				.setSmallIcon(R.drawable.downloadicon)
				.setProgress(0, 0, true);

	}

	/**
	 * Points the tracker at the application and records the widget ids from the intent before
	 * deferring to the base class.
	 */
	@Override
    public void onStart(Intent intent, int startId) {
		EasyTracker.getInstance().setContext(this.getApplication());		
		this.widgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
		super.onStart(intent, startId);
	}
	
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(this.getApplicationContext().getPackageName(), "Stopping weather update service");      
    }
   
    /**
     * Reverse-geocodes the stored coordinates, or the finder's last location when none are stored.
     * On success it saves the first address's feature name under current_location and returns it.
     * An empty result or any exception returns an empty string and leaves the preference
     * unchanged.
     */
    public String updateLocationName(){
	  	LocationFinder loc = new LocationFinder(this.getApplicationContext());
	  	SharedPreferences settings = getSharedPreferences("prefs.xml", MODE_PRIVATE);
	  	double latitude = settings.getLong("latitude", 90000000) / 1000.0;
	  	double longitude = settings.getLong("longitude", 90000000) / 1000.0;
	  	
	  	 //Out-of-range coordinates mean none are stored, so use the last known location.
	    if( (latitude > 360) && (longitude > 360) ) {//Value out of range
	      	double[] dl = loc.findLastLocation();
	      	latitude = dl[0];
	      	longitude = dl[1];
	    }
	    
	    List<Address> addls;

	    try {
	    	addls = loc.reverseGeocode(latitude, longitude,5);
	    	if (addls.size() > 0) {
	    		SharedPreferences.Editor data = settings.edit();
	    		// The same first address's feature name is both stored here and returned below.
	    		data.putString("current_location", addls.get(0).getFeatureName());
	    		data.commit();
	    		Log.d(this.getApplicationContext().getPackageName(), "Requested location is "+ addls.get(0).getFeatureName()+"("+addls.toString()+")");
	    		return addls.get(0).getFeatureName();
	    	}else{
	    		return "";
	    	}
	    	
	    } catch (Exception e) {
	    	return "";
	    }
    }
    
    /**
     * Each accepted call advances both counters, records time_when_service_ping, and then either
     * starts a sync (syncTick equals 1) or redraws from cache. With the default updfreqres of 45
     * the ticks run 1 (sync), 2 to 44 (redraw), 45 (reset to 0, redraw), then 1 again. That is one
     * sync per 45 accepted calls, about every 45 minutes under the one-minute alarm.
     * START_REDELIVER_INTENT asks the system to redeliver the last intent if the process dies.
     */
    @Override
    public int onStartCommand(Intent intent, final int flags, final int startId) {
    	//Fail safe against overstarting 
    	if((System.currentTimeMillis() - this.last_Command_Time) > 50000){
	    	// Calls within 50 s of the last accepted one go to the else branch; the 60 s alarm
	    	// period stays outside that window.
	    	this.last_Command_Time = System.currentTimeMillis();
	    	widgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
	    	EasyTracker.getInstance().setContext(this.getApplicationContext());
			EasyTracker.getTracker().sendEvent("WeatherWidget", "RequestUpdate", "now", 0L);
	    	//Fetch current time in milliseconds
	    	long milis = System.currentTimeMillis();
	
	    	//Do counter task
	    	syncTick++;
	    	adTick++;
	    	Log.d(this.getPackageName(), "SyncService Tick no "+syncTick+", adTick remains: "+(1080 - adTick));
	    	
	    	Log.d(this.getPackageName(), "SyncService Tick no "+syncTick);
	    	
	    	SharedPreferences settings = this.getSharedPreferences("prefs.xml", MODE_PRIVATE);
	    	
	    	// FLAG_UPDATE_CURRENT makes the alarm's pending intent carry the extras of this latest
	    	// intent.
	    	servicePendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	    	
	    	//So tell components, we were about to run at this hour
	  	    SharedPreferences.Editor data = settings.edit();
			data.putLong("time_when_service_ping", milis);
			if (android.os.Build.VERSION.SDK_INT >= 11) { data.apply(); }
			data.commit();
			
	    	//Schedule this service to run every minute from now
	    	if(alarmScheduled == false){  		
	    		
	    		update_frequency = settings.getInt("updfreqres", 45);
	    		
				alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(System.currentTimeMillis());
				// Repeats every 60 s from now on the wall clock; RTC alarms do not wake a sleeping
				// device. The flag set below stops later ticks from rescheduling.
				alarmManager.setRepeating(AlarmManager.RTC, c.getTimeInMillis(), (60*1000), servicePendingIntent);
				Log.d(this.getPackageName(), "(II): Service cycle started!");
				alarmScheduled = true;
			}
	    	
	    	Log.d(this.getPackageName(), "Service milis : "+milis+", stamp ; "+last_sync+", stamp_rev : "+update_frequency);
	    	
	    	//Check if we should reset the tick
	    	if(syncTick >= settings.getInt("updfreqres", 45)){
	    		// Zero is not 1, so the tick right after a reset only redraws, and the one after
	    		// it syncs.
	    		syncTick = 0;
	    	}
	    		
	    	//Check if we should reset the ad tick
	    	if(adTick > 1080){
	    		// The counter restarts before the load, so an ad is requested at most once per
	    		// 1081 accepted calls.
	    		adTick = 0;
	    		/* Load a StartApp interstitial and show it once received */	   		    
	    	    EasyTracker.getInstance().setContext(this);
	    		StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
	    			
	            // Loading is asynchronous; the listener shows the interstitial only once an ad
	            // arrives, and it logs an analytics event either way.
	            startAppAd.loadAd(new AdEventListener() { 
	                @Override
	                public void onReceiveAd(Ad arg0) {	    	               
	                	EasyTracker.getTracker().sendEvent("StartApp", "Ad Loader Service", "Loaded Ad", 0L);
	                    startAppAd.showAd();
	                }
	     
	                @Override
	                public void onFailedToReceiveAd(Ad arg0) {
	                	EasyTracker.getTracker().sendEvent("StartApp", "Ad Loader Service0", "Not Loaded Ad", 0L);
	                } 
	            
	            });	    	       
	    	}

	    	
	    	if(syncTick == 1){
	    		Time now= new Time();
				now.setToNow();
				
				// Set before the thread starts, so syncWeather persists this tick's time.
				last_sync = milis;
			    if (intent != null) {			   
			    	// Posts the progress notice that storeWeather, or the offline branch of
			    	// syncWeather, later cancels.
			    	mNotificationManager.notify(0, mBuilder.build());
			    	
			    	Log.d(this.getPackageName(), milis+" - Syncing data with server");
			    	// The download and the geocoding block, so they run off the main thread.
			    	new Thread() {
			    		public void run() {
			    			syncWeather();
			    			updateLocationName();
			    		}
			    	}.start();
			    }
			    else {
			    	Log.d(this.getPackageName(), milis+" - Intent is null");
			    }
			    
	    	}else{
	    		//Run on ordinary tick
	    		Log.d(this.getPackageName(), "Regenerating widget offtime");
	    		// An empty string is under the 5-char threshold, so updateWidgetsFromJson redraws
	    		// from the cached file.
	    		updateWidgetsFromJson("");
	    	}    	
    	} else {
    		Log.d(this.getPackageName(), " Undertime run. Will not do anything until time's up!");
    	}
    	return START_REDELIVER_INTENT;
    }



}
