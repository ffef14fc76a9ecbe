/*
 * Hosts the app's main screen: on creation it reads the cached weather JSON, styles the menu and
 * fills a shared container with the current-weather view, while starting StartApp ads, a Google
 * banner and Analytics lifecycle tracking. Each menu handler highlights its own item, deselects
 * the other five, speaks a short message through TtsSpeaker and rebuilds the container with a view
 * class given the same container, weather data, colors and typeface. Those four fields are set in
 * onCreate and must be ready before any handler runs. The adLoaded flag, cleared when the StartApp
 * ad fails, decides whether pause and back load an interstitial.
 */
package org.quamelor.weatherwidgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.splash.SplashConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class MainActivity extends Activity {

	/**
	 * Target every section view is built into; assigned in onCreate just before the first view is
	 * shown.
	 */
	LinearLayout mainContainer;
	Typeface typeface;
	/**
	 * Stays null if the cache read fails, because onCreate keeps running after finish().
	 */
	JSONObject weatherData;
	/**
	 * Two-entry palette passed to every view: index 0 is the blue used for a selected item's
	 * background, index 1 is white.
	 */
	int [] colors;
	/**
	 * Created with this activity at field initialization; the lifecycle overrides forward load,
	 * resume, pause and back events to it.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	private InterstitialAd interstitialAd;
	
	/**
	 * Starts true and only the StartApp failure callback sets it to false; nothing here resets it,
	 * so after one failure every pause and back press loads a new interstitial.
	 */
	public boolean adLoaded = true;
	
	/**
	 * Clears the ads_idw holder first so repeated calls never stack banners, then adds one
	 * centered, wrap-content banner whose request has already been issued.
	 */
	public void loadBannerAd() {
		LinearLayout adsBlock = (LinearLayout) findViewById(R.id.ads_idw);
		adsBlock.removeAllViews();		
		AdView adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT) ;
		adView.setLayoutParams(layoutParams);
		adView.setGravity(Gravity.CENTER);
		adsBlock.addView(adView);
	}
		
    /**
     * The SDK is initialized before the splash and slider calls; the splash gets the saved state,
     * the app name string and the icon drawable.
     */
    public void initStartApp(Bundle savedInstanceState) {
        StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
        StartAppAd.showSplash(this, savedInstanceState, new SplashConfig().setAppName(getResources().getString(R.string.app_name)).setLogo(R.drawable.app_icon).setTheme(SplashConfig.Theme.SKY));
        StartAppAd.showSlider(this);			
    }
	
	/**
	 * The id must name a TextView in the current layout, or the cast or the setTypeface call
	 * fails.
	 */
	public void setMenuTypeface(int menuItemId, Typeface typeface){
		TextView menuItem = (TextView) findViewById(menuItemId);
		menuItem.setTypeface(typeface);
	}
	
	/**
	 * Selected items show white text on the blue background, the inverse of deselectMenuItem; the
	 * values match colors[0] and colors[1].
	 */
	public void selectMenuItem(int menuItemId) {
		TextView menuItem  = (TextView) findViewById(menuItemId);
		menuItem.setBackgroundColor(Color.argb(255, 0, 56, 169));
		menuItem.setTextColor(Color.argb(255, 255, 255, 255));
	}
	
	public void deselectMenuItem(int menuItemId) {
		TextView menuItem  = (TextView) findViewById(menuItemId);
		menuItem.setTextColor(Color.argb(255, 0, 56, 169));
		menuItem.setBackgroundColor(Color.argb(255, 255, 255, 255));
	}
	
	
	/**
	 * Every menu handler follows this pattern; after an OutOfMemoryError it requests a collection
	 * and builds the view once more, and a second error propagates to the caller.
	 */
	public void menu_select_now(View v){
		selectMenuItem(R.id.menu_now);
		deselectMenuItem(R.id.menu_today);
		deselectMenuItem(R.id.menu_twoweeks);
		deselectMenuItem(R.id.menu_config);
		deselectMenuItem(R.id.menu_classicwidgetconfig);
		deselectMenuItem(R.id.menu_support);
		
		new TtsSpeaker(this, "I'm switching to current weather outside");
		
		try {
			new CurrentWeatherView(this, mainContainer, weatherData, colors, typeface).populate();
		} catch (OutOfMemoryError e) {
			System.gc();
			new CurrentWeatherView(this, mainContainer, weatherData, colors, typeface).populate();
		}
	}
	
	public void menu_select_today(View v){
		deselectMenuItem(R.id.menu_now);
		selectMenuItem(R.id.menu_today);
		deselectMenuItem(R.id.menu_twoweeks);
		deselectMenuItem(R.id.menu_config);
		deselectMenuItem(R.id.menu_classicwidgetconfig);
		deselectMenuItem(R.id.menu_support);
		
		new TtsSpeaker(this, "I'm switching to todays weather");
		
		try {
			// The today section is built through requestWeather rather than a populate call.
			new WeatherRequester(this, mainContainer, weatherData, colors, typeface).requestWeather();
		} catch (OutOfMemoryError e) {
			System.gc();
			new WeatherRequester(this, mainContainer, weatherData, colors, typeface).requestWeather();
		}
	}
	
	public void menu_select_twoweeks(View v){
		deselectMenuItem(R.id.menu_now);
		deselectMenuItem(R.id.menu_today);
		selectMenuItem(R.id.menu_twoweeks);
		deselectMenuItem(R.id.menu_config);
		deselectMenuItem(R.id.menu_classicwidgetconfig);
		deselectMenuItem(R.id.menu_support);
		
		new TtsSpeaker(this, "I'm switching to two weeks weather forecast");
		
		try {
			new ForecastListBuilder(this, mainContainer, weatherData, colors, typeface).populate();
		} catch (OutOfMemoryError e) {
			System.gc();
			new ForecastListBuilder(this, mainContainer, weatherData, colors, typeface).populate();
		}
	}
	
	public void menu_select_config(View v){
		deselectMenuItem(R.id.menu_now);
		deselectMenuItem(R.id.menu_today);
		deselectMenuItem(R.id.menu_twoweeks);
		selectMenuItem(R.id.menu_config);
		deselectMenuItem(R.id.menu_classicwidgetconfig);
		deselectMenuItem(R.id.menu_support);
		
		new TtsSpeaker(this, "I'm switching to configuration");
		
		try {
			new ConfigPanel(this, mainContainer, weatherData, colors, typeface).populate();
		} catch (OutOfMemoryError e) {
			System.gc();
			new ConfigPanel(this, mainContainer, weatherData, colors, typeface).populate();
		}
		
	}
	
	public void menu_select_classicwidgetconfig(View v){
		deselectMenuItem(R.id.menu_now);
		deselectMenuItem(R.id.menu_today);
		deselectMenuItem(R.id.menu_twoweeks);
		deselectMenuItem(R.id.menu_config);
		selectMenuItem(R.id.menu_classicwidgetconfig);
		deselectMenuItem(R.id.menu_support);
		
		new TtsSpeaker(this, "I'm switching to classic widget setup");
		
		try {
			// The classic widget setup section is built through showSections.
			new ClassicWidgetConfigView(this, mainContainer, weatherData, colors, typeface).showSections();
		} catch (OutOfMemoryError e) {
			System.gc();
			new ClassicWidgetConfigView(this, mainContainer, weatherData, colors, typeface).showSections();
		}
	}	
	
	
	
	public void menu_select_support(View v){
		deselectMenuItem(R.id.menu_now);
		deselectMenuItem(R.id.menu_today);
		deselectMenuItem(R.id.menu_twoweeks);
		deselectMenuItem(R.id.menu_config);
		deselectMenuItem(R.id.menu_classicwidgetconfig);
		selectMenuItem(R.id.menu_support);
		
		new TtsSpeaker(this, "I'm switching to support page");
		
		try {
			new SupportView(this,mainContainer, weatherData, colors, typeface).buildSupportView();
		} catch (OutOfMemoryError e) {
			System.gc();
			new SupportView(this,mainContainer, weatherData, colors, typeface).buildSupportView();
		}
	}
	
	/**
	 * Reads line by line and appends a newline after each, so line endings become "\n" and a
	 * non-empty result always ends with one; for example "a\r\nb" gives "a\nb\n". Closing the
	 * reader also closes the given stream.
	 */
	public static String readStream(InputStream is) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line;
		while ((line = in.readLine())!=null) {
		  sb.append(line).append("\n");
		}
		in.close();
		return sb.toString();
	}
	
	public static String readFile(File file) throws Exception {
		FileInputStream fis = new FileInputStream(file);
		String data = readStream(fis);
		// readStream has already closed this stream, and a second close on a FileInputStream has
		// no effect.
		fis.close();
		return data;
	}
		
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
                
        // Gives the Analytics tracker its context before onStart reports activityStart and before
        // the ad callbacks send events.
        EasyTracker.getInstance().setContext(this);

    	initStartApp(savedInstanceState);
    	
        loadBannerAd();   
        
        // Same cache file that both widget providers read.
        File weather = new File(getCacheDir(), "latest_weather.dat");
		try {
			weatherData = new JSONObject(readFile(weather));
		} catch (Exception e) {
			// finish() only schedules closing, so the rest of onCreate still runs with weatherData
			// null.
			finish();
		}
		
		typeface = Typeface.createFromAsset(getAssets(),"arial.ttf");
		
		setMenuTypeface(R.id.menu_now, typeface);
		setMenuTypeface(R.id.menu_today, typeface);
		setMenuTypeface(R.id.menu_twoweeks, typeface);
		setMenuTypeface(R.id.menu_config, typeface);
		setMenuTypeface(R.id.menu_support, typeface);

		colors = new int[2];
		colors[0] = Color.argb(255, 0, 56, 169);
		colors[1] = Color.argb(255, 255, 255, 255);
		
		mainContainer = (LinearLayout) findViewById(R.id.main_container);
		
		// Only the now item is highlighted, matching the first view built below.
		selectMenuItem(R.id.menu_now);

		new CurrentWeatherView(this, mainContainer, weatherData, colors, typeface).populate();
		
        // Loads the StartApp ad in the background; success and failure each send an Analytics
        // event with value 0, and failure also clears adLoaded.
        startAppAd.loadAd(new AdEventListener()
		{
			@Override
			public void onReceiveAd(Ad ad)
			{
				EasyTracker.getTracker().sendEvent("StartApp", "Ad Loader", "Loaded Ad",
						0L);
			}

			@Override
			public void onFailedToReceiveAd(Ad ad)
			{
				EasyTracker.getTracker().sendEvent("StartApp", "Ad Loader", "Not Loaded Ad",
						0L);
				adLoaded = false;
			}
		});    
		
    }
    
    /**
     * Each call replaces the interstitialAd field with a new ad and starts its request; nothing
     * here shows it.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, "ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest();
        interstitialAd.loadAd(adRequest);
    }
    
  @Override
  public void onStop() {
    super.onStop();
    EasyTracker.getInstance().activityStop(this);
  }
  
  @Override
  protected void onStart() {
    super.onStart();
    EasyTracker.getInstance().activityStart(this);
  } 
  
   @Override
   public void onResume() {
       super.onResume();
       startAppAd.onResume();    
   }
   
   @Override
   public void onBackPressed() {
       startAppAd.onBackPressed();
       if(!adLoaded){
    	   loadInterstitialAd();
       }
       new TtsSpeaker(this, "I'll be in background. Bye!");
       super.onBackPressed();
   }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
        if(!adLoaded){
     	   loadInterstitialAd();
        }
    }    
}
