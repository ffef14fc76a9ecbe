/*
 * Builds a flat, full-width button out of a RelativeLayout: a centred caption TextView fills the
 * whole area and a 40 dp ImageView is pinned to the right edge over it. The colour and typeface
 * setters push their values straight into the child views, so they can be called at any time after
 * construction.
 */
package org.quamelor.weatherwidgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FlatButton extends RelativeLayout {
	private final Context context;
	private TextView captionView;
	private ImageView iconView;
	private Typeface typeface;
	/**
	 * Defaults used by the constructor; the setters below replace them and repaint the views that
	 * use them.
	 */
	private int backgroundColor = Color.BLACK;
	private int foregroundColor = Color.WHITE;
	
	public FlatButton(Context context) {
		super(context);
		this.context = context;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(dpToPx(5),dpToPx(5),dpToPx(5),dpToPx(5));
		this.setLayoutParams(params);
		this.setBackgroundColor(this.backgroundColor);
		this.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
		
		this.captionView = new TextView(this.context);
		// The caption spans the whole button, so its own background must match the button's, which
		// is why the background setter repaints both.
		this.captionView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		this.captionView.setTextColor(this.foregroundColor);
		this.captionView.setBackgroundColor(this.backgroundColor);
		this.captionView.setPadding(0, dpToPx(5), 0, dpToPx(5));
		this.captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(14));
		this.captionView.setGravity(Gravity.CENTER);
		this.addView(this.captionView);
		
		// The icon is added after the caption, so it is drawn on top of the caption's right end.
		RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(dpToPx(40),dpToPx(40));
		pp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		this.iconView = new ImageView(this.context);
		this.iconView.setLayoutParams(pp);
		this.addView(this.iconView);
		Log.d("BBXM/FlatUI_Button", "Button build done!");
		}
	
    private int dpToPx(int dp) {
      	// Scales by densityDpi / 160; for example at 240 dpi, 5 dp becomes round(7.5) = 8 px.
      	float density = this.context.getResources().getDisplayMetrics().densityDpi;
      	return Math.round(dp * (density / 160));
      }
    
    public void setIcon(int resource) {
    	this.iconView.setImageResource(resource);
    }
    
    public void setBtnBackgroundColor(int color) {
    	this.backgroundColor = color;
    	this.setBackgroundColor(this.backgroundColor);
    	this.captionView.setBackgroundColor(this.backgroundColor);
    	super.setBackgroundColor(color);
    }
    public void setBtnForegroundColor(int color) {
    	this.foregroundColor = color;
    	this.captionView.setTextColor(this.foregroundColor);
    }
    
    public void setBtnTypeface(Typeface typeface) {
    	this.typeface = typeface;
    	this.captionView.setTypeface(this.typeface);
    }
    
    public void setText(String value) {
        this.captionView.setText(value);
    }
}
