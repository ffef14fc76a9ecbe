/*
 * A two-part switch built as a horizontal LinearLayout: a left and a right panel, each holding a
 * label, drawn in the same two colours but swapped. The selected flag records which half is
 * highlighted; clicking the unhighlighted half swaps the colours and fires one of two listeners,
 * while clicking the half already highlighted does nothing. selectRightHalf() sets the same state
 * in code without firing any listener.
 */
package org.quamelor.weatherwidgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ToggleButton extends LinearLayout {
	private final Context context;
	private LinearLayout leftPanel;
	private LinearLayout rightPanel;
	private TextView leftLabel;
	private TextView rightLabel;
	private Typeface typeface;
	/**
	 * false means the left panel is drawn in the background colour with foreground text and the
	 * right panel inverted; true means the opposite.
	 */
	private boolean selected = false;
	/**
	 * Fired when the left half is clicked while the right half is selected.
	 */
	public OnClickListener selectedClickListener = null;
	/**
	 * Fired when the right half is clicked while the left half is selected.
	 */
	public OnClickListener clickListener = null;
	/**
	 * Lets the anonymous listeners below read and change this instance's state and pass it to the
	 * listeners.
	 */
	final ToggleButton self = this;
	private int backgroundColor = Color.BLACK;
	private int foregroundColor = Color.WHITE;
	
	/**
	 * width is in pixels and shared between the halves: each gets width / 2 minus 3 dp, so both
	 * halves plus the 2 dp padding on each side fit within width; for width 200 at 160 dpi each
	 * half is 97 px.
	 */
	public ToggleButton(Context context, int width) {
		super(context);
		this.context = context;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(dpToPx(1),dpToPx(1),dpToPx(1),dpToPx(1));
		this.setLayoutParams(params);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setBackgroundColor(this.backgroundColor);
		this.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
		this.leftPanel = new LinearLayout(this.context);
		this.leftPanel.setLayoutParams(new LinearLayout.LayoutParams(width/2-dpToPx(3),  LinearLayout.LayoutParams.WRAP_CONTENT));
		this.leftPanel.setOrientation(LinearLayout.HORIZONTAL);
		this.leftPanel.setBackgroundColor(this.backgroundColor);
		// Only acts when the right half is selected, so a repeated click on the left half neither
		// repaints nor fires a listener.
		this.leftPanel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				if (self.selected) {
					self.selected = false;
					rightPanel.setBackgroundColor(foregroundColor);
					rightLabel.setTextColor(backgroundColor);
					rightLabel.setBackgroundColor(foregroundColor);
		        	leftPanel.setBackgroundColor(backgroundColor);
					leftLabel.setTextColor(foregroundColor);
					leftLabel.setBackgroundColor(backgroundColor);
		        	// The listener receives the whole toggle, not the clicked panel.
		        	if (selectedClickListener!=null) {
		        		selectedClickListener.onClick(self);
		        	}
				}
			}
		});
		
		this.leftLabel = new TextView(this.context);
		this.leftLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		this.leftLabel.setTextColor(this.foregroundColor);
		this.leftLabel.setBackgroundColor(this.backgroundColor);
		this.leftLabel.setPadding(0, dpToPx(5), 0, dpToPx(5));
		this.leftLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(11));
		this.leftLabel.setGravity(Gravity.CENTER_HORIZONTAL);
		this.leftPanel.addView(this.leftLabel);
		
		this.rightPanel = new LinearLayout(this.context);
		this.rightPanel.setLayoutParams(new LinearLayout.LayoutParams(width/2-dpToPx(3), LinearLayout.LayoutParams.WRAP_CONTENT));
		this.rightPanel.setOrientation(LinearLayout.HORIZONTAL);
		// The right half starts inverted, matching selected = false.
		this.rightPanel.setBackgroundColor(this.foregroundColor);
		this.rightPanel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				if (!self.selected) {
					self.selected = true;
		        	leftPanel.setBackgroundColor(foregroundColor);
					leftLabel.setTextColor(backgroundColor);
					leftLabel.setBackgroundColor(foregroundColor);
					rightPanel.setBackgroundColor(backgroundColor);
					rightLabel.setTextColor(foregroundColor);
					rightLabel.setBackgroundColor(backgroundColor);
		        	if (clickListener!=null) {
		        		clickListener.onClick(self);
		        	}
				}
			}
			
		});
		
		this.rightLabel = new TextView(this.context);
		this.rightLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		this.rightLabel.setTextColor(this.backgroundColor);
		this.rightLabel.setBackgroundColor(this.foregroundColor);
		this.rightLabel.setPadding(0, dpToPx(5), 0, dpToPx(5));
		this.rightLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(11));
		this.rightLabel.setGravity(Gravity.CENTER_HORIZONTAL);
		this.rightPanel.addView(this.rightLabel);
		
	
		this.addView(this.leftPanel);
		this.addView(this.rightPanel);
		
		Log.d("BBXM/FlatUI_Button", "Button build done!");
		}
    private int dpToPx(int dp) {
      	float density = this.context.getResources().getDisplayMetrics().densityDpi;
      	return Math.round(dp * (density / 160));
      }
    /**
     * Repaints the parts that carry the background colour in the unselected layout, so colours are
     * best set before the toggle is switched.
     */
    public void setBtnBackgroundColor(int color) {
    	this.backgroundColor = color;
    	this.rightLabel.setTextColor(this.backgroundColor);
    	this.leftLabel.setBackgroundColor(this.backgroundColor);
    	this.leftPanel.setBackgroundColor(this.backgroundColor);
    	this.setBackgroundColor(this.backgroundColor);
    	super.setBackgroundColor(color);
    }
    /**
     * The foreground counterpart: left label text and the right panel and label backgrounds, again
     * as laid out while unselected.
     */
    public void setBtnForegroundColor(int color) {
    	this.foregroundColor = color;
    	this.leftLabel.setTextColor(this.foregroundColor);
    	this.rightLabel.setBackgroundColor(this.foregroundColor);
    	this.rightPanel.setBackgroundColor(this.foregroundColor);
    }
    
    public void setBtnTypeface(Typeface typeface) {
    	this.typeface = typeface;
    	this.leftLabel.setTypeface(this.typeface);
    	this.rightLabel.setTypeface(this.typeface);
    }
    
    /**
     * Sets the left label's text, shown on the half highlighted while selected is false.
     */
    public void setBtnCaptionTextSelected(String value) {
    	this.leftLabel.setText(value);
    }
    
    public void setBtnCaptionText(String value) {
        this.rightLabel.setText(value);
    }
    
    public void setBtnOnClickListenerSelected(OnClickListener c) {
    	this.selectedClickListener = c;
    }
    
    public void setBtnOnClickListener(OnClickListener c) {
    	this.clickListener = c;
    }
    
    /**
     * Gives the right-half-selected look without firing clickListener, for setting an initial
     * state; it repaints even when already selected.
     */
    public void selectRightHalf() {
    	this.selected = true;
		this.leftPanel.setBackgroundColor(this.foregroundColor);
		this.leftLabel.setTextColor(this.backgroundColor);
		this.leftLabel.setBackgroundColor(this.foregroundColor);
		this.rightPanel.setBackgroundColor(this.backgroundColor);
		this.rightLabel.setTextColor(this.foregroundColor);
		this.rightLabel.setBackgroundColor(this.backgroundColor);
    }
}
