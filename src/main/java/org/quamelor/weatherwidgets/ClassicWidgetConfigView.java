/*
 * Builds the configuration screen for the classic clock widgets inside a caller-supplied
 * LinearLayout, then applies the chosen settings to every placed widget. The constructor clears
 * the container, and showSections adds two horizontally scrolling rows: flip-tile styles and
 * weather icon sets. Tapping a preview stores its id under "classic_flip" or
 * "classic_weather_icons" in the "prefs.xml" preferences. It then calls refreshWidgetsAndFinish,
 * which runs updateWidgets once for each of the three classic layouts and finishes the hosting
 * Activity. The stored ids are read back with the same keys and defaults here and by the widget
 * receiver.
 */
package org.quamelor.weatherwidgets;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Debug;
import android.text.format.Time;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

public class ClassicWidgetConfigView {
	/**
	 * Read only by updateWidgets, at weather.now.icon. If it is null or that path is missing, the
	 * lookup throws inside a try and the default icon is kept.
	 */
	public JSONObject weatherJson;
    public LinearLayout container;
    public Typeface typeface;
    /**
     * Only index 1 is read, as the text colour of every section title and description, so the
     * array needs at least two entries.
     */
    int colors[];
    /**
     * Must be an Activity, because refreshWidgetsAndFinish casts it in order to finish the screen.
     */
    public Context context;
    
    /**
     * Scales by densityDpi / 160 as floats, then rounds. For example, at 480 dpi, 10 dp becomes
     * round(10 * 3.0) = 30 px, and at 160 dpi dp and px are equal.
     */
    public int dpToPx(int dp) {
    	float density = context.getResources().getDisplayMetrics().densityDpi;   	
    	return Math.round(dp*(density/160));
    } 
    
    /**
     * Logs the native heap currently allocated, in whole KB, under the package name as tag. It is
     * used to follow memory while the preview images are built.
     */
    protected void logMemoryUsage(String memo) {
    	int usedKb = (int) (Debug.getNativeHeapAllocatedSize() / 1024);
    	Log.d(context.getPackageName(), String.format("%s - usedMemory = Memory Used: %d KB", memo, usedKb));
    }
    
    /**
     * Needs options filled by a bounds-only decode. Returns 1 when the image already fits, so
     * images are never scaled up. Otherwise it returns the smaller of the rounded height and width
     * ratios. For example, a 600x1200 image with a 200x200 target gives ratios 3 and 6, so 3 is
     * used.
     */
    public int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round( (float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // The smaller ratio shrinks the image less, so the side closer to the target ends up
            // near the requested size rather than well below it.
            inSampleSize = Math.min(heightRatio, widthRatio);
        }

        return inSampleSize;
    }
    
    /**
     * Decodes the resource in two passes: the first reads only its size, the second loads pixels
     * subsampled toward a 100 dp square, which matches the flip tile size.
     */
    public Bitmap decodeScaledBitmap(int drawable) {
    	BitmapFactory.Options opts = new BitmapFactory.Options();
    	// With inJustDecodeBounds set, the first decode fills only outWidth and outHeight and
    	// allocates no pixels, which calculateInSampleSize needs.
    	opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), drawable, opts);
        opts.inSampleSize = calculateInSampleSize(opts, dpToPx(100), dpToPx(100));
        
        	opts.inPurgeable = true;
      		opts.inInputShareable = true;
        
        // Must be cleared before the second decode, or it would again return no bitmap.
        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeResource(context.getResources(), drawable, opts);
    	
    }
    
    /**
     * Package-private. It clears the container so that building a new view does not stack sections
     * onto earlier ones. Nothing is added until showSections is called.
     */
    ClassicWidgetConfigView(Context context, LinearLayout container, JSONObject weatherJson, int colors[], Typeface typeface) {
    	this.container = container;
    	this.context = context;
    	this.weatherJson = weatherJson;
    	this.colors = colors;
    	this.typeface = typeface;
    	
    	container.removeAllViews();
        container.refreshDrawableState();
    	System.gc();
    }
    
    /**
     * Returns a padded vertical section: a title, a description, and a horizontal scroll row of
     * 100 dp flip-tile previews.
     */
    public LinearLayout buildFlipSettingsSection() {
    	LinearLayout flipSettingsArea = new LinearLayout(context);
    	flipSettingsArea.setOrientation(LinearLayout.VERTICAL);
    	LayoutParams sectionFormat = new LinearLayout.LayoutParams(
    			LayoutParams.FILL_PARENT,
    			LayoutParams.WRAP_CONTENT
    	);
    	flipSettingsArea.setLayoutParams(sectionFormat);
    	flipSettingsArea.setPadding(dpToPx(10),dpToPx(10),dpToPx(10),dpToPx(10));
    	
    	TextView flipStyleTitle = new TextView(context);
    	LayoutParams textViewFormat = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	flipStyleTitle.setLayoutParams(textViewFormat);
    	flipStyleTitle.setTextColor(colors[1]);
    	flipStyleTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(17));
    	flipStyleTitle.setGravity(Gravity.LEFT);
    	flipStyleTitle.setTypeface(typeface);
    	flipStyleTitle.setPadding(0, dpToPx(15), 0, 0);
    	flipStyleTitle.setText(context.getResources().getString(R.string.config_classicwidget_fliptiles));
    	flipSettingsArea.addView(flipStyleTitle);
    	
    	TextView flipStyleExp = new TextView(context);
    	flipStyleExp.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    	flipStyleExp.setTextColor(colors[1]);
    	flipStyleExp.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(11));
    	flipStyleExp.setGravity(Gravity.LEFT);
    	flipStyleExp.setTypeface(typeface);
    	flipStyleExp.setPadding(0, dpToPx(15), 0, dpToPx(20));
    	flipStyleExp.setText(context.getResources().getString(R.string.config_classicwidget_fliptiles_desc));
    	flipSettingsArea.addView(flipStyleExp);
    	
    	HorizontalScrollView scrollContainer = new HorizontalScrollView(context);
    	FrameLayout.LayoutParams frmLytFmt = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
    	scrollContainer.setLayoutParams(frmLytFmt);
    	scrollContainer.setHorizontalScrollBarEnabled(true);
    	scrollContainer.setHorizontalFadingEdgeEnabled(true);
    	// The catch lets platforms that lack this method still build the section, just without the
    	// longer scrollbar fade.
    	try {
    		scrollContainer.setScrollBarFadeDuration(10000);
    	} catch (NoSuchMethodError ex) {
    		
    	}
    	scrollContainer.setScrollBarSize(dpToPx(20));
    	
    	LinearLayout imageHolder = new LinearLayout(context);
    	imageHolder.setOrientation(LinearLayout.HORIZONTAL);
    	// The row is 110 dp high, so the 100 dp tiles get some extra room.
    	LayoutParams imageFormat = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dpToPx(110));
    	imageHolder.setLayoutParams(imageFormat);
    	
    	// The argument is the style id stored when the tile is tapped. The order of these calls is
    	// only the order shown on screen, not the id order.
    	imageHolder.addView(createFlipTile(0));
        imageHolder.addView(createFlipTile(1));
        imageHolder.addView(createFlipTile(5));
        imageHolder.addView(createFlipTile(9));
        imageHolder.addView(createFlipTile(8));
        imageHolder.addView(createFlipTile(7));
        imageHolder.addView(createFlipTile(6));
        imageHolder.addView(createFlipTile(4));
        imageHolder.addView(createFlipTile(2));
        imageHolder.addView(createFlipTile(3));
        imageHolder.addView(createFlipTile(13));
        imageHolder.addView(createFlipTile(11));
        imageHolder.addView(createFlipTile(10));
        
        scrollContainer.addView(imageHolder);
    	
    	flipSettingsArea.addView(scrollContainer);    	
    	return flipSettingsArea;
    }
    
    
    /**
     * Builds the same title, description and scroll-row structure as the flip section, but holds
     * the three weather icon set previews with ids 0, 1 and 2.
     */
    public LinearLayout buildWeatherSetsSection() {
    	LinearLayout weatherSetsSettingsArea = new LinearLayout(context);
    	weatherSetsSettingsArea.setOrientation(LinearLayout.VERTICAL);
    	LayoutParams sectionFormat = new LinearLayout.LayoutParams(
    			LayoutParams.FILL_PARENT,
    			LayoutParams.WRAP_CONTENT
    	);
    	weatherSetsSettingsArea.setLayoutParams(sectionFormat);
    	weatherSetsSettingsArea.setPadding(dpToPx(10),dpToPx(10),dpToPx(10),dpToPx(10));
    	
    	TextView weatherSetsTitle = new TextView(context);
    	LayoutParams textViewFormat = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	weatherSetsTitle.setLayoutParams(textViewFormat);
    	weatherSetsTitle.setTextColor(colors[1]);
    	weatherSetsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(17));
    	weatherSetsTitle.setGravity(Gravity.LEFT);
    	weatherSetsTitle.setTypeface(typeface);
    	weatherSetsTitle.setPadding(0, dpToPx(15), 0, 0);
    	weatherSetsTitle.setText(context.getResources().getString(R.string.config_classicwidget_weathersets));
    	weatherSetsSettingsArea.addView(weatherSetsTitle);
    	
    	TextView weatherSetsExp = new TextView(context);
    	weatherSetsExp.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    	weatherSetsExp.setTextColor(colors[1]);
    	weatherSetsExp.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(11));
    	weatherSetsExp.setGravity(Gravity.LEFT);
    	weatherSetsExp.setTypeface(typeface);
    	weatherSetsExp.setPadding(0, dpToPx(15), 0, dpToPx(20));
    	weatherSetsExp.setText(context.getResources().getString(R.string.config_classicwidget_weathersets_desc));
    	weatherSetsSettingsArea.addView(weatherSetsExp);
    	
    	HorizontalScrollView scrollContainer = new HorizontalScrollView(context);
    	FrameLayout.LayoutParams frmLytFmt = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
    	scrollContainer.setLayoutParams(frmLytFmt);
    	scrollContainer.setHorizontalScrollBarEnabled(true);
    	scrollContainer.setHorizontalFadingEdgeEnabled(true);
    	try {
    		scrollContainer.setScrollBarFadeDuration(10000);
    	} catch (NoSuchMethodError err) {
    		
    	}
    	scrollContainer.setScrollBarSize(dpToPx(20));
    	
    	LinearLayout imageHolder = new LinearLayout(context);
    	imageHolder.setOrientation(LinearLayout.HORIZONTAL);
    	// The row is 116 dp high, to fit the 106 dp high icon previews.
    	LayoutParams imageFormat = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dpToPx(116));
    	imageHolder.setLayoutParams(imageFormat);  	
    	
    	// If building an option throws, the options after it are skipped and memory use is logged.
    	// The row is still added with whatever options were built before the failure.
    	try {	
	    	// Here comes the ids for the options
	    	imageHolder.addView(createIconOption(0, R.drawable.pre_widget_cool_02));
	    	logMemoryUsage("Memory usage after weather_cool draw");
	    	imageHolder.addView(createIconOption(1, R.drawable.pre_widget_draw_02));
	    	logMemoryUsage("Memory usage after weather_draw draw");
	    	imageHolder.addView(createIconOption(2, R.drawable.pre_widget_natural_02));
	    	logMemoryUsage("Memory usage after weather_natural draw");
    	} catch (Exception ex) {
    		logMemoryUsage("Total memory usage");
    	}
    	scrollContainer.addView(imageHolder);
    	
    	weatherSetsSettingsArea.addView(scrollContainer);    	
    	return weatherSetsSettingsArea;
    }
    
    /**
     * Returns a 100 dp square preview of one flip style. Its image comes from
     * WidgetDrawables.getFlipDigit for that style and is downsampled through decodeScaledBitmap.
     */
    public ImageView createFlipTile(final int flip) {
    	final WidgetDrawables effect = new WidgetDrawables();
    	
    	ImageView tile_image = new ImageView(context);
    	LayoutParams aspectFormat = new LinearLayout.LayoutParams(dpToPx(100), dpToPx(100));
    	tile_image.setLayoutParams(aspectFormat);
    	tile_image.setImageBitmap(decodeScaledBitmap(effect.getFlipDigit(flip, 12)));
    	// Each listener captures its own flip id through the final parameter, so tapping stores
    	// that tile's style.
    	tile_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The "prefs.xml" file and the "classic_flip" key must match what updateWidgets
                // and the widget receiver read, or the choice would not reach the widgets.
                final SharedPreferences preferences = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("classic_flip", flip);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                	editor.commit();
                }
                editor.apply();
                Toast.makeText(context, context.getResources().getString(R.string.config_classicwidget_updated_config),Toast.LENGTH_SHORT).show();
                // Redraws every classic widget with the new style and closes the configuration
                // screen.
                refreshWidgetsAndFinish();
            }
        });
    	return tile_image;
    }
    
    /**
     * Returns a 150x106 dp preview for one icon set. Tapping it stores weather_icons under
     * "classic_weather_icons" and refreshes the widgets, in the same way as a flip tile.
     */
    public ImageView createIconOption(final int weather_icons, int icon_drawable) {
    	ImageView tile_image = new ImageView(context);
    	LayoutParams aspectFormat = new LinearLayout.LayoutParams(dpToPx(150), dpToPx(106));
    	tile_image.setLayoutParams(aspectFormat);
    	// Unlike the flip tiles, this loads the resource directly, with no subsampling.
    	tile_image.setImageResource(icon_drawable);
    	tile_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final SharedPreferences preferences = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("classic_weather_icons", weather_icons);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                	editor.commit();
                }
                editor.apply();
                Toast.makeText(context, context.getResources().getString(R.string.config_classicwidget_updated_config),Toast.LENGTH_SHORT).show();
                refreshWidgetsAndFinish();
            }
        });
    	
    	
    	return tile_image;	
    } 
    
    /**
     * Pushes new views to every placed widget of the provider that matches widget_layout. Each
     * widget gets the current-weather icon, the current hour and minute as flip-digit images, and
     * tap targets that open StatusCheck. A layout with no matching case does nothing.
     */
    public void updateWidgets(SharedPreferences preferences, int widget_layout) {
		Log.d(context.getPackageName(), "Classic Widget Update starts now!");
		

		// These defaults, icon set 0 and flip style 1, match the ones the widget receiver uses, so
		// both paths draw the same look before any choice is saved.
		int weather_icon_set = preferences.getInt("classic_weather_icons", 0);
		int flip_style = preferences.getInt("classic_flip", 1);

		WidgetDrawables theme = new WidgetDrawables();
		// The "04d" lookup is the fallback icon, kept when weatherJson or its weather.now.icon
		// entry is missing.
		int drawable = theme.getWeatherIcon(weather_icon_set, "04d");

		try {
			drawable = theme.getWeatherIcon(weather_icon_set, weatherJson.getJSONObject("weather").getJSONObject("now").getString("icon"));
		} catch (Exception e) {

		}

		final Intent statusCheckIntent = new Intent(context, StatusCheck.class);		

		// Uses request code 0 and no flags, so every tap target on every widget shares this one
		// intent that opens StatusCheck.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, statusCheckIntent, 0);

		// The time is read once, so that all widgets updated in this call show the same hour and
		// minute.
		Time now = new Time();
		now.setToNow();

		switch (widget_layout) {
		case R.layout.classic_slot_widget_layout:
			final AppWidgetManager appWidgetManager1 = AppWidgetManager.getInstance(context.getApplicationContext());
			// Ids are looked up by the receiver class that owns this layout. If none of these
			// widgets are placed, the array is empty and the loop does nothing.
			int[] appWidgetId1 = appWidgetManager1.getAppWidgetIds(new ComponentName(context.getApplicationContext(), ReceverClassicSlotWidgetUpdater.class));
			for(int appIndex = 0; appIndex < appWidgetId1.length; appIndex++){
				Log.d(context.getPackageName(), "Updating classic widget #"+appIndex);
				RemoteViews updateViews = new RemoteViews(context.getPackageName(), widget_layout);
				updateViews.setImageViewResource(R.id.ClassicWidgetIcon, drawable);
				// getFlipDigit maps the style and the number (hour 0–23, minute 0–59) to one
				// drawable, so each value is shown as a single image.
				updateViews.setImageViewResource(R.id.ClassicWidgetHour, theme.getFlipDigit(flip_style, now.hour));
				updateViews.setImageViewResource(R.id.ClassicWidgetMinute, theme.getFlipDigit(flip_style, now.minute));

				// THIS applies the pending events
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetIcon, pendingIntent);
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetHour, pendingIntent);
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetMinute, pendingIntent);
				
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetTemperature, pendingIntent);
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetPressure, pendingIntent);


				// Push the new views to the widget
				appWidgetManager1.updateAppWidget(appWidgetId1[appIndex], updateViews);
			}
			break;
		case R.layout.classic_big_slot_widget_layout:
			final AppWidgetManager appWidgetManager2 = AppWidgetManager.getInstance(context.getApplicationContext());
			int[] appWidgetId2 = appWidgetManager2.getAppWidgetIds(new ComponentName(context.getApplicationContext(), ReceverClassicBigSlotWidgetUpdater.class));
			for(int appIndex = 0; appIndex < appWidgetId2.length; appIndex++){
				Log.d(context.getPackageName(), "Updating classic widget #"+appIndex);
				RemoteViews updateViews = new RemoteViews(context.getPackageName(), widget_layout);
				updateViews.setImageViewResource(R.id.ClassicWidgetIcon, drawable);
				updateViews.setImageViewResource(R.id.ClassicWidgetHour, theme.getFlipDigit(flip_style, now.hour));
				updateViews.setImageViewResource(R.id.ClassicWidgetMinute, theme.getFlipDigit(flip_style, now.minute));

				// THIS applies the pending events
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetIcon, pendingIntent);
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetHour, pendingIntent);
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetMinute, pendingIntent);
				
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetTemperature, pendingIntent);
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetPressure, pendingIntent);


				// Push the new views to the widget
				appWidgetManager2.updateAppWidget(appWidgetId2[appIndex], updateViews);
			}
			break;
		// Only this layout also gets the background pad and the style's palette colour for the
		// temperature and pressure text.
		case R.layout.classic_widget_layout:
			final AppWidgetManager appWidgetManager0 = AppWidgetManager.getInstance(context.getApplicationContext());
			int[] appWidgetId0 = appWidgetManager0.getAppWidgetIds(new ComponentName(context.getApplicationContext(), ReceverClassicWidgetUpdater.class));
			for(int appIndex = 0; appIndex < appWidgetId0.length; appIndex++){
				Log.d(context.getPackageName(), "Updating classic widget #"+appIndex);
				RemoteViews updateViews = new RemoteViews(context.getPackageName(), widget_layout);
				updateViews.setImageViewResource(R.id.ClassicWidgetIcon, drawable);
				updateViews.setImageViewResource(R.id.ClassicWidgetHour, theme.getFlipDigit(flip_style, now.hour));
				updateViews.setImageViewResource(R.id.ClassicWidgetMinute, theme.getFlipDigit(flip_style, now.minute));

				// THIS configure the big pad
				updateViews.setImageViewResource(R.id.ClassicWidgetPad, theme.getFlipDigit(flip_style, 99));

				// UPDATE the temp and pressure
				updateViews.setTextColor(R.id.ClassicWidgetTemperature, theme.getPaletteColor(flip_style));
				updateViews.setTextColor(R.id.ClassicWidgetPressure, theme.getPaletteColor(flip_style));

				// THIS applies the pending events
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetIcon, pendingIntent);
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetHour, pendingIntent);
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetMinute, pendingIntent);
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetPad, pendingIntent);

				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetTemperature, pendingIntent);
				updateViews.setOnClickPendingIntent(R.id.ClassicWidgetPressure, pendingIntent);


				// Push the new views to the widget
				appWidgetManager0.updateAppWidget(appWidgetId0[appIndex], updateViews);
			}
			break;
		}
	}
	
	/**
	 * Updates all three classic layouts, because the new setting applies to every kind, then
	 * finishes the Activity held in context.
	 */
	public void refreshWidgetsAndFinish() {
		updateWidgets(context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE),R.layout.classic_widget_layout);
		updateWidgets(context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE),R.layout.classic_slot_widget_layout);
		updateWidgets(context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE),R.layout.classic_big_slot_widget_layout);
		// Throws ClassCastException if context is not an Activity.
		Activity closeable = (Activity) context;
		System.gc();
		closeable.finish();
	}

	/**
	 * Must follow the constructor, which emptied the container. The flip section is added first,
	 * so it appears above the icon sets.
	 */
	public void showSections() {
		container.addView(buildFlipSettingsSection());
    	container.addView(buildWeatherSetsSection());
	}
}
