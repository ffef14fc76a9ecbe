/*
 * Fills a supplied LinearLayout with a support screen: app icon, app name, version, an explanatory
 * text and a button that opens an email app. The constructor clears the layout. buildSupportView
 * builds everything into one vertical panel that is appended last; it reports an analytics event
 * when the screen is displayed and another after an email app is launched.
 */
package org.quamelor.weatherwidgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import org.json.JSONObject;

public class SupportView {
	public LinearLayout layout;
	public Context context;
	public JSONObject weatherData;
	public Typeface typeface;
    /**
     * Index 1 colours the texts and the button foreground; index 0 colours the button background.
     */
    int[] colors;

    
    
	public int dpToPx(int dps) {
	    return Math.round(context.getResources().getDisplayMetrics().densityDpi / 160.0f * dps);
	}

    SupportView(Context c, LinearLayout layout, JSONObject w, int[] colors, Typeface tf) {
        this.layout = layout;
        this.context = c;
        this.weatherData = w;
        this.colors = colors;
        this.typeface = tf;
        this.layout.removeAllViews();
        this.layout.refreshDrawableState();
	}
	
	public void buildSupportView() {
		EasyTracker.getTracker().sendEvent("InnerActivity", "Displayed", "Support", 0L);
		
		LinearLayout supportPanel = new LinearLayout(context);
		supportPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		supportPanel.setOrientation(LinearLayout.VERTICAL);
		
		ImageView icon = new ImageView(context);
		// The icon is a square 60% of the layout's current width in pixels, e.g. a width of 1080
		// px gives a 648 px side; dpToPx is not applied here.
		int iconSide = (int) Math.round(layout.getWidth() * 0.6);
		icon.setLayoutParams(new RelativeLayout.LayoutParams(iconSide, iconSide));
		icon.setImageResource(R.drawable.app_icon);
		// CENTER gravity centres the children within the full-size panel, and the 30 dp top
		// padding shifts that block downward.
		supportPanel.setGravity(Gravity.CENTER);
		supportPanel.setPadding(0, dpToPx(30), 0, 0);
		supportPanel.addView(icon);
		
		TextView tv = new TextView(context);
		tv.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tv.setTextColor(colors[1]);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(17));
		tv.setGravity(Gravity.CENTER);
		tv.setTypeface(typeface);
		tv.setPadding(0, 0, 0, 0);
		tv.setText(context.getResources().getString(R.string.app_name));
		supportPanel.addView(tv);
		
		// The version row is optional: if the package lookup fails it is left out and the
		// remaining rows still appear.
		try {
			TextView verString = new TextView(context);
			verString.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			verString.setTextColor(colors[1]);
			verString.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(12));
			verString.setGravity(Gravity.CENTER);
			verString.setTypeface(typeface);
			verString.setPadding(0, 0, 0, 0);
			verString.setText("Version: " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
			supportPanel.addView(verString);
		} catch (Exception e) {
		}

		TextView stv = new TextView(context);
		stv.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		stv.setTextColor(colors[1]);
		stv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(12));
		stv.setGravity(Gravity.CENTER);
		stv.setTypeface(typeface);
		stv.setPadding(0, dpToPx(15), 0, dpToPx(15));
		stv.setText(context.getResources().getString(R.string.support_info_desc));
		supportPanel.addView(stv);
		
		// Copied into a final local so the anonymous click listener can read it.
		final String packageName = context.getPackageName();
		
		FlatButton fb = new FlatButton(context);
		fb.setBtnBackgroundColor(colors[0]);
		fb.setBtnForegroundColor(colors[1]);
		fb.setText(context.getResources().getString(R.string.support_info));
		fb.setIcon(R.drawable.button_next);
		fb.setOnClickListener(new View.OnClickListener() {
		    @Override
			public void onClick(View v) {
		    	// A missing string or no app that can send the mail leaves the screen as it is.
		    	try {
			    	Intent emailIntent = new Intent(Intent.ACTION_SEND);
			    	emailIntent.setType("text/plain");
			    	emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@weatherapp.example"});
			    	// The subject combines the package name and app name, giving "[<package> (<app
			    	// name>)] Need support".
			    	emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[" + packageName + " (" + context.getResources().getString(R.string.app_name) + ")] Need support");
	
			    	context.startActivity(emailIntent);
					// The analytics event is sent only after startActivity returns without
					// throwing.
					EasyTracker.getTracker().sendEvent("InnerActivity", "Support", "EmailRequest", 0L);
		    	} catch (Resources.NotFoundException | ActivityNotFoundException e) {
		    	}
		    }
		});
		supportPanel.addView(fb);
		
		// Nothing reaches the screen until this single addView; the constructor has already
		// emptied layout.
		layout.addView(supportPanel);
	}

	
}
