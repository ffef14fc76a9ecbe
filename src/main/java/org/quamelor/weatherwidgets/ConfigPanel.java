/*
 * Builds a settings screen inside a given LinearLayout with four sections: temperature scale,
 * weather update frequency, location source and speech. Each section has a title, a description
 * and a two-way toggle whose starting half comes from the "prefs.xml" shared preferences. The
 * constructor empties the container, and populate then appends the sections in a fixed order. Each
 * toggle half's click listener writes its option back to the preferences, creates a TtsSpeaker
 * with a confirmation sentence and sends an analytics event. The location section also has a
 * button that opens ManualGpsView, and switching it to GPS restarts the fetch service and the
 * activity on a background thread.
 */
package org.quamelor.weatherwidgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import org.json.JSONObject;

/**
 * Holds the target container, context, palette and typeface that every section builder shares; the
 * builders only return views, and populate is the one place that attaches them.
 */
public class ConfigPanel {
    /**
     * Layout that receives the sections; its width at build time sizes each toggle, and it is
     * handed to ManualGpsView for the manual location screen.
     */
    public LinearLayout container;
    public Context context;
    /**
     * Kept only to be passed to ManualGpsView; no section here reads it.
     */
    public JSONObject config;
    /**
     * Palette: index 0 is the button background and index 1 is the text and button foreground, so
     * at least two entries are required.
     */
    int[] colors;
    public Typeface typeface;

    /**
     * Converts dp to physical pixels by scaling against the 160 dpi baseline and rounding to the
     * nearest integer; for example, 17 dp at 240 dpi gives 17 * 1.5 = 25.5, which rounds to 26 px,
     * and at 160 dpi every value maps to itself.
     */
    public int dpToPx(int dp) {
        return Math.round((dp * (context.getResources().getDisplayMetrics().densityDpi / 160f)));
    }

    /**
     * Stores the shared references and clears the container but builds no sections and reads no
     * preferences, so populate must be called afterward for anything to appear.
     */
    ConfigPanel(Context context, LinearLayout container, JSONObject config, int[] colors, Typeface typeface) {
        this.container = container;
        this.context = context;
        this.config = config;
        this.colors = colors;
        this.typeface = typeface;
        // This is the only clearing step, so calling populate twice on one instance stacks a
        // second copy of every section below the first.
        container.removeAllViews();
        container.refreshDrawableState();
    }

    /**
     * Builds the title, description and a Celsius/Fahrenheit toggle; the stored boolean
     * "in_celsius", which defaults to true, picks the starting half, and each half's listener
     * overwrites it.
     */
    public LinearLayout createTemperatureSection() {
        LinearLayout section_container = new LinearLayout(context);
        section_container.setOrientation(LinearLayout.VERTICAL);
        section_container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        section_container.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));

        TextView title = new TextView(context);
        title.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        title.setTextColor(colors[1]);
        // The size is given in raw pixels after the dp conversion, so it follows screen density
        // but not the system font-scale setting.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(17));
        title.setGravity(Gravity.LEFT);
        title.setTypeface(typeface);
        title.setPadding(0, dpToPx(15), 0, 0);
        title.setText(context.getResources().getString(R.string.config_title_temperature_scale));
        section_container.addView(title);

        TextView description = new TextView(context);
        description.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        description.setTextColor(colors[1]);
        description.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(11));
        description.setGravity(Gravity.LEFT);
        description.setTypeface(typeface);
        description.setPadding(0, dpToPx(15), 0, 0);
        description.setText(context.getResources().getString(R.string.config_desc_temperature_scale));
        section_container.addView(description);

        // The toggle width is the container's current width minus 40 dp, which matches the 10 dp
        // side padding of both the section and its inner wrapper (2 × 10 + 2 × 10); the container
        // should already be laid out, because an unmeasured view reports a width of 0.
        ToggleButton tb = new ToggleButton(context, container.getWidth() - dpToPx(40));
        tb.setBtnBackgroundColor(colors[0]);
        tb.setBtnForegroundColor(colors[1]);
        tb.setBtnTypeface(typeface);
        tb.setBtnCaptionTextSelected(context.getResources().getString(R.string.config_opt_temperature_celsius));
        tb.setBtnCaptionText(context.getResources().getString(R.string.config_opt_temperature_fahrenheit));
        final SharedPreferences prefs = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE);
        // A missing key reads as true and keeps the toggle on Celsius; only an explicitly stored
        // false moves it to the right, Fahrenheit half.
        if (!prefs.getBoolean("in_celsius", true)) {
            tb.selectRightHalf();
        }

        View.OnClickListener ocl1 = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                new TtsSpeaker(context, "Switching my configuration to Celsius degrees.");
                SharedPreferences.Editor prefsEditor = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE).edit();
                prefsEditor.putBoolean("in_celsius", true);
                // apply queues the write asynchronously and any exception it throws is discarded;
                // commit then writes the same edits synchronously, so the new value is persisted
                // before the log and analytics lines run. The boolean that commit returns is
                // ignored.
                try {
                    prefsEditor.apply();
                } catch (Exception e) {}
                prefsEditor.commit();
                Log.d(context.getApplicationContext().getPackageName(), "Switched to celsius!");
                // Every switch in this class reports under the same "InnerActivity" / "Config
                // Switch" pair with value 0 and differs only by its label.
                EasyTracker.getTracker().sendEvent("InnerActivity", "Config Switch", "Celsius", 0L);
            }
        };

        View.OnClickListener ocl2 = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                new TtsSpeaker(context, "Switching my configuration to Fahrenheit degrees.");
                SharedPreferences.Editor prefsEditor = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE).edit();
                prefsEditor.putBoolean("in_celsius", false);
                try {
                    prefsEditor.apply();
                } catch (Exception e) {}
                prefsEditor.commit();
                Log.d(context.getApplicationContext().getPackageName(), "Switched to fahrenheit!");
                EasyTracker.getTracker().sendEvent("InnerActivity", "Config Switch", "Fahrenheit", 0L);
            }
        };

        // The "selected" listener gets the Celsius action and the plain listener gets the
        // Fahrenheit one, matching the captions set above; swapping them would store the opposite
        // of what the user tapped.
        tb.setBtnOnClickListenerSelected(ocl1);
        tb.setBtnOnClickListener(ocl2);

        // Wraps the toggle in its own padded vertical layout so it sits a further 10 dp inside the
        // section's padding.
        LinearLayout toggle_container = new LinearLayout(context);
        toggle_container.setOrientation(LinearLayout.VERTICAL);
        toggle_container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        toggle_container.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
        toggle_container.addView(tb);
        section_container.addView(toggle_container);
        return section_container;
    }

    /**
     * Same structure as the temperature section, but it stores an integer number of minutes under
     * "updfreqres", with 45 on the left half and 90 on the right.
     */
    public LinearLayout createUpdateFrequencySection() {
        LinearLayout section_container = new LinearLayout(context);
        section_container.setOrientation(LinearLayout.VERTICAL);
        section_container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        section_container.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));

        TextView title = new TextView(context);
        title.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        title.setTextColor(colors[1]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(17));
        title.setGravity(Gravity.LEFT);
        title.setTypeface(typeface);
        title.setPadding(0, dpToPx(15), 0, 0);
        title.setText(context.getResources().getString(R.string.config_title_weather_update_freq));
        section_container.addView(title);

        TextView description = new TextView(context);
        description.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        description.setTextColor(colors[1]);
        description.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(11));
        description.setGravity(Gravity.LEFT);
        description.setTypeface(typeface);
        description.setPadding(0, dpToPx(15), 0, 0);
        description.setText(context.getResources().getString(R.string.config_desc_weather_update_freq));
        section_container.addView(description);

        ToggleButton tb = new ToggleButton(context, container.getWidth() - dpToPx(40));
        tb.setBtnBackgroundColor(colors[0]);
        tb.setBtnForegroundColor(colors[1]);
        tb.setBtnTypeface(typeface);
        tb.setBtnCaptionTextSelected(context.getResources().getString(R.string.config_opt_weather_update_freq_a));
        tb.setBtnCaptionText(context.getResources().getString(R.string.config_opt_weather_update_freq_b));
        final SharedPreferences prefs = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE);
        // Only a stored value of exactly 90 selects the right half. A missing key reads as 45, and
        // any other stored number, such as 60, also leaves the toggle on the 45-minute side
        // without rewriting it.
        if (prefs.getInt("updfreqres", 45) == 90) {
            tb.selectRightHalf();
        }

        View.OnClickListener ocl1 = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                new TtsSpeaker(context, "Switching weather sync to interval of 45 minutes.");
                SharedPreferences.Editor prefsEditor = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE).edit();
                prefsEditor.putInt("updfreqres", 45);
                try {
                    prefsEditor.apply();
                } catch (Exception e) {}
                prefsEditor.commit();
                Log.d(context.getApplicationContext().getPackageName(), "Switched to 45 minutes update frequency!");
                EasyTracker.getTracker().sendEvent("InnerActivity", "Config Switch", "Update Frequency 45", 0L);
            }
        };

        View.OnClickListener ocl2 = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                new TtsSpeaker(context, "Switching weather sync to interval of 90 minutes.");
                SharedPreferences.Editor prefsEditor = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE).edit();
                prefsEditor.putInt("updfreqres", 90);
                try {
                    prefsEditor.apply();
                } catch (Exception e) {}
                prefsEditor.commit();
                Log.d(context.getApplicationContext().getPackageName(), "Switched to 90 minutes update frequency");
                EasyTracker.getTracker().sendEvent("InnerActivity", "Config Switch", "Update Frequency 90", 0L);
            }
        };

        // The left half writes 45 and the right half writes 90; unlike the GPS switch below, a
        // frequency change here does not restart the fetch service.
        tb.setBtnOnClickListenerSelected(ocl1);
        tb.setBtnOnClickListener(ocl2);

        LinearLayout toggle_container = new LinearLayout(context);
        toggle_container.setOrientation(LinearLayout.VERTICAL);
        toggle_container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        toggle_container.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
        toggle_container.addView(tb);
        section_container.addView(toggle_container);
        return section_container;
    }

    /**
     * Builds the location section: a manual-override button plus a GPS/manual toggle, both driven
     * by the stored "latitude" and "longitude" longs.
     */
    public LinearLayout createLocationSection() {
        LinearLayout section_container = new LinearLayout(context);
        section_container.setOrientation(LinearLayout.VERTICAL);
        section_container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        section_container.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));

        TextView title = new TextView(context);
        title.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        title.setTextColor(colors[1]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(17));
        title.setGravity(Gravity.LEFT);
        title.setTypeface(typeface);
        title.setPadding(0, dpToPx(15), 0, 0);
        title.setText(context.getResources().getString(R.string.config_title_location_service));
        section_container.addView(title);

        TextView description = new TextView(context);
        description.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        description.setTextColor(colors[1]);
        description.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(11));
        description.setGravity(Gravity.LEFT);
        description.setTypeface(typeface);
        description.setPadding(0, dpToPx(15), 0, 0);
        description.setText(context.getResources().getString(R.string.config_desc_location_service));
        section_container.addView(description);

        // Declared final because the toggle listeners below show or hide it after this method has
        // returned.
        final FlatButton mb = new FlatButton(context);
        mb.setBtnBackgroundColor(colors[0]);
        mb.setBtnForegroundColor(colors[1]);
        mb.setText(context.getResources().getString(R.string.config_set_manual_gps));
        mb.setIcon(R.drawable.button_next);
        mb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                try {
                    new TtsSpeaker(context, "I'm starting manual location override.");
                    EasyTracker.getTracker().sendEvent("InnerActivity", "Config Switch", "Location provide", 0L);
                    // Opens the manual coordinate screen in the same container and passes on the
                    // shared config, palette and typeface. Any exception from speech, tracking or
                    // the view is swallowed, so on failure the current panel simply stays as it is
                    // with no message.
                    ManualGpsView mgv = new ManualGpsView(context, container, config, colors, typeface);
                    mgv.show();
                } catch (Exception e) {}
            }
        });
        section_container.addView(mb);

        ToggleButton tb = new ToggleButton(context, container.getWidth() - dpToPx(40));
        tb.setBtnBackgroundColor(colors[0]);
        tb.setBtnForegroundColor(colors[1]);
        tb.setBtnTypeface(typeface);
        tb.setBtnCaptionTextSelected(context.getResources().getString(R.string.config_opt_location_service_gps));
        tb.setBtnCaptionText(context.getResources().getString(R.string.config_opt_location_service_manual));
        final SharedPreferences prefs = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE);
        // Coordinates count as manual when both of them, after Java's truncating division by 1000,
        // fall below 360. The default 90000000 gives 90000, so a missing key means GPS, while
        // 45500 gives 45 and passes. Any negative value also passes, because its quotient is at
        // most 0.
        if (prefs.getLong("latitude", 90000000) / 1000 < 360 && prefs.getLong("longitude", 90000000) / 1000 < 360) {
            tb.selectRightHalf();
            // In manual mode the override button is shown; in GPS mode it is GONE and takes no
            // space in the layout.
            mb.setVisibility(FlatButton.VISIBLE);
        } else {
            mb.setVisibility(FlatButton.GONE);
        }
        // upd targets the fetch service through the application context, while restartWeather uses
        // the panel's own context to relaunch MainActivity; both are final because the listener's
        // thread uses them.
        final Intent upd = new Intent(context.getApplicationContext(), FetchActualWeather.class);
        final Intent restartWeather = new Intent(context, MainActivity.class);

        View.OnClickListener ocl1 = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                new TtsSpeaker(context, "Switching location source to GPS device included in Your phone.");
                EasyTracker.getTracker().sendEvent("InnerActivity", "Config Switch", "GPS_SOURCE", 0L);
                SharedPreferences.Editor prefsEditor = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE).edit();
                // Resets both coordinates to the 90000000 default, so the quotient check above
                // reads as GPS the next time this section is built.
                prefsEditor.putLong("longitude", 90000000);
                prefsEditor.putLong("latitude", 90000000);
                try {
                    prefsEditor.apply();
                } catch (Exception e) {}
                prefsEditor.commit();
                Log.d(context.getApplicationContext().getPackageName(), "Switched to GPS location service!");
                // INVISIBLE hides the button but keeps its space in the layout until the activity
                // is relaunched below.
                mb.setVisibility(FlatButton.INVISIBLE);

                // The restart runs on a new background thread so the click handler returns at
                // once. That thread stops the service, stores 0 as "last_sync", starts the service
                // again, then finishes and relaunches the activity, in that order.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(context.getApplicationContext().getPackageName(), "Stopping forecast update service");
                        context.stopService(upd);
                        Log.d(context.getApplicationContext().getPackageName(), "Removing old weather data");
                        SharedPreferences.Editor prefsEditor = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE).edit();
                        // The zero is committed synchronously before startService is called, so it
                        // is already stored when the service is started again.
                        prefsEditor.putLong("last_sync", 0L);
                        try {
                            prefsEditor.apply();
                        } catch (Exception e) {}
                        prefsEditor.commit();
                        Log.d(context.getApplicationContext().getPackageName(), "Starting forecast update service");
                        context.startService(upd);
                        Log.d(context.getApplicationContext().getPackageName(), "Re-starting weather activity");
                        // The panel's context is cast to Activity here, so a ConfigPanel built
                        // with a non-Activity context throws ClassCastException on the switch to
                        // GPS.
                        Activity activity = (Activity)context;
                        activity.finish();
                        // Passing 0, 0 right after finish suppresses the exit and enter
                        // animations, so relaunching MainActivity looks like an in-place refresh.
                        activity.overridePendingTransition(0, 0);
                        activity.startActivity(restartWeather);
                    }
                }).start();
            }
        };

        // Choosing manual only reveals the override button and leaves the stored coordinates
        // untouched, so the preferences still read as GPS until new coordinates are written.
        View.OnClickListener ocl2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TtsSpeaker(context, "Displaying manual location override button. Press it to override current location with new one.");
                EasyTracker.getTracker().sendEvent("InnerActivity", "Config Switch", "Manual", 0L);
                Log.d(context.getApplicationContext().getPackageName(), "Running manual location provider");
                mb.setVisibility(FlatButton.VISIBLE);
            }
        };

        // The selected half is GPS and the plain half is manual, which matches the check above
        // that selects the right half only when usable manual coordinates are stored.
        tb.setBtnOnClickListenerSelected(ocl1);
        tb.setBtnOnClickListener(ocl2);

        LinearLayout toggle_container = new LinearLayout(context);
        toggle_container.setOrientation(LinearLayout.VERTICAL);
        toggle_container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        toggle_container.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
        toggle_container.addView(tb);
        section_container.addView(toggle_container);
        return section_container;
    }

    /**
     * Builds the speech on/off section, backed by the boolean "speech_enabled", which defaults to
     * false.
     */
    public LinearLayout createSpeechSection() {
        LinearLayout section_container = new LinearLayout(context);
        section_container.setOrientation(LinearLayout.VERTICAL);
        section_container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        section_container.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));

        TextView title = new TextView(context);
        title.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        title.setTextColor(colors[1]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(17));
        title.setGravity(Gravity.LEFT);
        title.setTypeface(typeface);
        title.setPadding(0, dpToPx(15), 0, 0);
        title.setText(context.getResources().getString(R.string.config_title_speak_enabler));
        section_container.addView(title);

        TextView description = new TextView(context);
        description.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        description.setTextColor(colors[1]);
        description.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(11));
        description.setGravity(Gravity.LEFT);
        description.setTypeface(typeface);
        description.setPadding(0, dpToPx(15), 0, 0);
        description.setText(context.getResources().getString(R.string.config_desc_speak_enabler));
        section_container.addView(description);

        ToggleButton tb = new ToggleButton(context, container.getWidth() - dpToPx(40));
        tb.setBtnBackgroundColor(colors[0]);
        tb.setBtnForegroundColor(colors[1]);
        tb.setBtnTypeface(typeface);
        tb.setBtnCaptionTextSelected(context.getResources().getString(R.string.config_opt_speak_enabler_speak));
        tb.setBtnCaptionText(context.getResources().getString(R.string.config_opt_speak_enabler_silence));
        final SharedPreferences prefs = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE);
        // Because the default is false, a fresh install starts with the right, silence half
        // selected.
        if (!prefs.getBoolean("speech_enabled", false)) {
            tb.selectRightHalf();
        }

        View.OnClickListener ocl1 = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // In both listeners the TtsSpeaker is created before the flag is written, so each
                // message is issued while the previous value is still stored.
                new TtsSpeaker(context, "Hi again. I will speak to You from now on.");
                SharedPreferences.Editor prefsEditor = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE).edit();
                prefsEditor.putBoolean("speech_enabled", true);
                try {
                    prefsEditor.apply();
                } catch (Exception e) {}
                prefsEditor.commit();
                EasyTracker.getTracker().sendEvent("InnerActivity", "Config Switch", "Speech enabled", 0L);
            }
        };

        View.OnClickListener ocl2 = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                new TtsSpeaker(context, "I will keep silence from now on.");
                SharedPreferences.Editor prefsEditor = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE).edit();
                prefsEditor.putBoolean("speech_enabled", false);
                try {
                    prefsEditor.apply();
                } catch (Exception e) {}
                prefsEditor.commit();
                EasyTracker.getTracker().sendEvent("InnerActivity", "Config Switch", "Speech disabled", 0L);
            }
        };

        tb.setBtnOnClickListenerSelected(ocl1);
        tb.setBtnOnClickListener(ocl2);

        LinearLayout toggle_container = new LinearLayout(context);
        toggle_container.setOrientation(LinearLayout.VERTICAL);
        toggle_container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        toggle_container.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
        toggle_container.addView(tb);
        section_container.addView(toggle_container);
        return section_container;
    }

    /**
     * Entry point after construction: sends a "Created" event, appends the four sections from top
     * to bottom in a fixed order, then sends "Displayed". The second event fires only if every
     * builder finishes without throwing.
     */
    public void populate() {
        EasyTracker.getTracker().sendEvent("InnerActivity", "Created", "Config", 0L);
        container.addView(createTemperatureSection());
        container.addView(createUpdateFrequencySection());
        container.addView(createLocationSection());
        container.addView(createSpeechSection());
        EasyTracker.getTracker().sendEvent("InnerActivity", "Displayed", "Config", 0L);
    }
}
