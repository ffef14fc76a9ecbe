/*
 * Maps a style number and a text icon code to a weather drawable id, a palette number and an
 * integer to a flip-digit drawable id, and a palette number to a packed ARGB color. Callers use
 * only the three public methods. getWeatherIcon and getFlipDigit each pick one private lookup
 * chain with a switch and pass their second argument through unchanged. getPaletteColor returns
 * one of the static color fields. The palette numbers 0 to 13 mean the same thing in getFlipDigit
 * and getPaletteColor, so one id selects both a digit set and the color field with that number. No
 * instance state is kept, so results depend only on the arguments.
 */
package org.quamelor.weatherwidgets;

import android.graphics.Color;

/**
 * The only fields are the static final colors near the end, so the implicit no-argument
 * constructor is all a caller needs before calling the lookups. Every lookup returns a plain int,
 * either a resource id from the generated R class or a packed color. Turning an id into an image
 * or view is left to the caller. Because nothing is cached or mutated, one instance can be shared
 * or a new one made per call with the same results.
 */
public class WidgetDrawables {
	
	/* Weather Icon Sets */
	
	// weather icon set Cool
	private int getCoolIcon(String strIcon) {
		// Tests strIcon against eighteen codes in order with case-sensitive String.equals and
		// returns the drawable of the first match. Each d code and the n code with the same two
		// digits give the same image, so "04d" and "04n" both yield widget_cool_04. A string that
		// matches none, such as "04D" or "05d", runs all eighteen tests and falls through to
		// R.drawable.icon01d, which does not belong to the Cool set. Since equals is called on
		// strIcon itself, a null argument throws NullPointerException at the first test.
		return strIcon.equals("01d") ? R.drawable.widget_cool_01 : 
			   strIcon.equals("01n") ? R.drawable.widget_cool_01 : 
			   strIcon.equals("02d") ? R.drawable.widget_cool_02 : 
			   strIcon.equals("02n") ? R.drawable.widget_cool_02 : 
			   strIcon.equals("03d") ? R.drawable.widget_cool_03 : 
			   strIcon.equals("03n") ? R.drawable.widget_cool_03 : 
			   strIcon.equals("04d") ? R.drawable.widget_cool_04 : 
			   strIcon.equals("04n") ? R.drawable.widget_cool_04 : 
			   strIcon.equals("09d") ? R.drawable.widget_cool_09 : 
			   strIcon.equals("09n") ? R.drawable.widget_cool_09 : 
			   strIcon.equals("10d") ? R.drawable.widget_cool_10 : 
			   strIcon.equals("10n") ? R.drawable.widget_cool_10 : 
			   strIcon.equals("11d") ? R.drawable.widget_cool_11 : 
			   strIcon.equals("11n") ? R.drawable.widget_cool_11 : 
			   strIcon.equals("13d") ? R.drawable.widget_cool_13 : 
			   strIcon.equals("13n") ? R.drawable.widget_cool_13 : 
			   strIcon.equals("50d") ? R.drawable.widget_cool_50 : 
			   strIcon.equals("50n") ? R.drawable.widget_cool_50 : R.drawable.icon01d;
	}
	
	// weather icon set Draw
	private int getDrawIcon(String strIcon) {
		// Uses the same eighteen codes in the same order as getCoolIcon, but returns widget_draw_
		// drawables. For example, "11n" is the fourteenth code tested, so it returns
		// widget_draw_11 after thirteen failed comparisons. Unmatched codes return the same
		// icon01d fallback as the other two sets, so a fallback result does not show which style
		// was requested. A code added only to this chain still returns icon01d in the Cool and
		// Natural styles. A null strIcon throws NullPointerException here as well.
		return strIcon.equals("01d") ? R.drawable.widget_draw_01 : 
			   strIcon.equals("01n") ? R.drawable.widget_draw_01 : 
			   strIcon.equals("02d") ? R.drawable.widget_draw_02 : 
			   strIcon.equals("02n") ? R.drawable.widget_draw_02 : 
			   strIcon.equals("03d") ? R.drawable.widget_draw_03 : 
			   strIcon.equals("03n") ? R.drawable.widget_draw_03 : 
			   strIcon.equals("04d") ? R.drawable.widget_draw_04 : 
			   strIcon.equals("04n") ? R.drawable.widget_draw_04 : 
			   strIcon.equals("09d") ? R.drawable.widget_draw_09 : 
			   strIcon.equals("09n") ? R.drawable.widget_draw_09 : 
			   strIcon.equals("10d") ? R.drawable.widget_draw_10 : 
			   strIcon.equals("10n") ? R.drawable.widget_draw_10 : 
			   strIcon.equals("11d") ? R.drawable.widget_draw_11 : 
			   strIcon.equals("11n") ? R.drawable.widget_draw_11 : 
			   strIcon.equals("13d") ? R.drawable.widget_draw_13 : 
			   strIcon.equals("13n") ? R.drawable.widget_draw_13 : 
			   strIcon.equals("50d") ? R.drawable.widget_draw_50 : 
			   strIcon.equals("50n") ? R.drawable.widget_draw_50 : R.drawable.icon01d;
	}
	
	// weather icon set Natural
	private int getNaturalIcon(String strIcon) {
		// Follows the same code list as the other two icon chains, with widget_natural_ drawables
		// as results. "50n" is the eighteenth and last code tested, so it returns
		// widget_natural_50 only after seventeen failed comparisons. "50N" fails all eighteen
		// because equals is case-sensitive, and it gets R.drawable.icon01d. Each referenced
		// drawable must exist in the project resources, otherwise the R field is missing and the
		// class does not compile.
		return strIcon.equals("01d") ? R.drawable.widget_natural_01 : 
			   strIcon.equals("01n") ? R.drawable.widget_natural_01 : 
			   strIcon.equals("02d") ? R.drawable.widget_natural_02 : 
			   strIcon.equals("02n") ? R.drawable.widget_natural_02 : 
			   strIcon.equals("03d") ? R.drawable.widget_natural_03 : 
			   strIcon.equals("03n") ? R.drawable.widget_natural_03 : 
			   strIcon.equals("04d") ? R.drawable.widget_natural_04 : 
			   strIcon.equals("04n") ? R.drawable.widget_natural_04 : 
			   strIcon.equals("09d") ? R.drawable.widget_natural_09 : 
			   strIcon.equals("09n") ? R.drawable.widget_natural_09 : 
			   strIcon.equals("10d") ? R.drawable.widget_natural_10 : 
			   strIcon.equals("10n") ? R.drawable.widget_natural_10 : 
			   strIcon.equals("11d") ? R.drawable.widget_natural_11 : 
			   strIcon.equals("11n") ? R.drawable.widget_natural_11 : 
			   strIcon.equals("13d") ? R.drawable.widget_natural_13 : 
			   strIcon.equals("13n") ? R.drawable.widget_natural_13 : 
			   strIcon.equals("50d") ? R.drawable.widget_natural_50 : 
			   strIcon.equals("50n") ? R.drawable.widget_natural_50 : R.drawable.icon01d;
	}

	/* Flip Digits Color Sets */
	
	// flip digits color Black
    private int getBlackFlipDigit(int intDigit) {
        // Compares intDigit with 1 through 59 in ascending order, then with 99. It returns
        // flip_black_ with the matching number, or flip_black_pad for 99. Every other value,
        // including 0, negatives, 60 to 98 and anything above 99, reaches the final branch and
        // gets flip_black_0, so out-of-range input never throws but shows the zero image. For
        // example, 45 returns flip_black_45 after 44 failed tests, while 60 runs all sixty tests
        // and returns flip_black_0. The whole value picks one drawable; it is not split into
        // separate digits.
        return intDigit==1 ? R.drawable.flip_black_1 : 
            intDigit==2 ? R.drawable.flip_black_2 : 
            intDigit==3 ? R.drawable.flip_black_3 : 
            intDigit==4 ? R.drawable.flip_black_4 : 
            intDigit==5 ? R.drawable.flip_black_5 : 
            intDigit==6 ? R.drawable.flip_black_6 : 
            intDigit==7 ? R.drawable.flip_black_7 : 
            intDigit==8 ? R.drawable.flip_black_8 : 
            intDigit==9 ? R.drawable.flip_black_9 : 
            intDigit==10 ? R.drawable.flip_black_10 : 
            intDigit==11 ? R.drawable.flip_black_11 : 
            intDigit==12 ? R.drawable.flip_black_12 : 
            intDigit==13 ? R.drawable.flip_black_13 : 
            intDigit==14 ? R.drawable.flip_black_14 : 
            intDigit==15 ? R.drawable.flip_black_15 : 
            intDigit==16 ? R.drawable.flip_black_16 : 
            intDigit==17 ? R.drawable.flip_black_17 : 
            intDigit==18 ? R.drawable.flip_black_18 : 
            intDigit==19 ? R.drawable.flip_black_19 : 
            intDigit==20 ? R.drawable.flip_black_20 : 
            intDigit==21 ? R.drawable.flip_black_21 : 
            intDigit==22 ? R.drawable.flip_black_22 : 
            intDigit==23 ? R.drawable.flip_black_23 : 
            intDigit==24 ? R.drawable.flip_black_24 : 
            intDigit==25 ? R.drawable.flip_black_25 : 
            intDigit==26 ? R.drawable.flip_black_26 : 
            intDigit==27 ? R.drawable.flip_black_27 : 
            intDigit==28 ? R.drawable.flip_black_28 : 
            intDigit==29 ? R.drawable.flip_black_29 : 
            intDigit==30 ? R.drawable.flip_black_30 : 
            intDigit==31 ? R.drawable.flip_black_31 : 
            intDigit==32 ? R.drawable.flip_black_32 : 
            intDigit==33 ? R.drawable.flip_black_33 : 
            intDigit==34 ? R.drawable.flip_black_34 : 
            intDigit==35 ? R.drawable.flip_black_35 : 
            intDigit==36 ? R.drawable.flip_black_36 : 
            intDigit==37 ? R.drawable.flip_black_37 : 
            intDigit==38 ? R.drawable.flip_black_38 : 
            intDigit==39 ? R.drawable.flip_black_39 : 
            intDigit==40 ? R.drawable.flip_black_40 : 
            intDigit==41 ? R.drawable.flip_black_41 : 
            intDigit==42 ? R.drawable.flip_black_42 : 
            intDigit==43 ? R.drawable.flip_black_43 : 
            intDigit==44 ? R.drawable.flip_black_44 : 
            intDigit==45 ? R.drawable.flip_black_45 : 
            intDigit==46 ? R.drawable.flip_black_46 : 
            intDigit==47 ? R.drawable.flip_black_47 : 
            intDigit==48 ? R.drawable.flip_black_48 : 
            intDigit==49 ? R.drawable.flip_black_49 : 
            intDigit==50 ? R.drawable.flip_black_50 : 
            intDigit==51 ? R.drawable.flip_black_51 : 
            intDigit==52 ? R.drawable.flip_black_52 : 
            intDigit==53 ? R.drawable.flip_black_53 : 
            intDigit==54 ? R.drawable.flip_black_54 : 
            intDigit==55 ? R.drawable.flip_black_55 :
            intDigit==56 ? R.drawable.flip_black_56 : 
            intDigit==57 ? R.drawable.flip_black_57 : 
            intDigit==58 ? R.drawable.flip_black_58 : 
            intDigit==59 ? R.drawable.flip_black_59 : 
            intDigit==99 ? R.drawable.flip_black_pad : R.drawable.flip_black_0;
    }
    
    // flip digits color White
    private int getWhiteFlipDigit(int intDigit) {
        // Has the same shape as the Black chain but returns flip_white_ drawables. Zero has no
        // test of its own. It reaches flip_white_0 only by failing all sixty comparisons, so among
        // in-range values it costs the most to look up. Examples: 12 returns flip_white_12, 99
        // returns flip_white_pad, and 100 returns flip_white_0 just as 0 does.
        return intDigit==1 ? R.drawable.flip_white_1 : 
            intDigit==2 ? R.drawable.flip_white_2 : 
            intDigit==3 ? R.drawable.flip_white_3 : 
            intDigit==4 ? R.drawable.flip_white_4 : 
            intDigit==5 ? R.drawable.flip_white_5 : 
            intDigit==6 ? R.drawable.flip_white_6 : 
            intDigit==7 ? R.drawable.flip_white_7 : 
            intDigit==8 ? R.drawable.flip_white_8 : 
            intDigit==9 ? R.drawable.flip_white_9 : 
            intDigit==10 ? R.drawable.flip_white_10 : 
            intDigit==11 ? R.drawable.flip_white_11 : 
            intDigit==12 ? R.drawable.flip_white_12 : 
            intDigit==13 ? R.drawable.flip_white_13 : 
            intDigit==14 ? R.drawable.flip_white_14 : 
            intDigit==15 ? R.drawable.flip_white_15 : 
            intDigit==16 ? R.drawable.flip_white_16 : 
            intDigit==17 ? R.drawable.flip_white_17 : 
            intDigit==18 ? R.drawable.flip_white_18 : 
            intDigit==19 ? R.drawable.flip_white_19 : 
            intDigit==20 ? R.drawable.flip_white_20 : 
            intDigit==21 ? R.drawable.flip_white_21 : 
            intDigit==22 ? R.drawable.flip_white_22 : 
            intDigit==23 ? R.drawable.flip_white_23 : 
            intDigit==24 ? R.drawable.flip_white_24 : 
            intDigit==25 ? R.drawable.flip_white_25 : 
            intDigit==26 ? R.drawable.flip_white_26 : 
            intDigit==27 ? R.drawable.flip_white_27 : 
            intDigit==28 ? R.drawable.flip_white_28 : 
            intDigit==29 ? R.drawable.flip_white_29 : 
            intDigit==30 ? R.drawable.flip_white_30 : 
            intDigit==31 ? R.drawable.flip_white_31 : 
            intDigit==32 ? R.drawable.flip_white_32 : 
            intDigit==33 ? R.drawable.flip_white_33 : 
            intDigit==34 ? R.drawable.flip_white_34 : 
            intDigit==35 ? R.drawable.flip_white_35 : 
            intDigit==36 ? R.drawable.flip_white_36 : 
            intDigit==37 ? R.drawable.flip_white_37 : 
            intDigit==38 ? R.drawable.flip_white_38 : 
            intDigit==39 ? R.drawable.flip_white_39 : 
            intDigit==40 ? R.drawable.flip_white_40 : 
            intDigit==41 ? R.drawable.flip_white_41 : 
            intDigit==42 ? R.drawable.flip_white_42 : 
            intDigit==43 ? R.drawable.flip_white_43 : 
            intDigit==44 ? R.drawable.flip_white_44 : 
            intDigit==45 ? R.drawable.flip_white_45 : 
            intDigit==46 ? R.drawable.flip_white_46 : 
            intDigit==47 ? R.drawable.flip_white_47 : 
            intDigit==48 ? R.drawable.flip_white_48 : 
            intDigit==49 ? R.drawable.flip_white_49 : 
            intDigit==50 ? R.drawable.flip_white_50 : 
            intDigit==51 ? R.drawable.flip_white_51 : 
            intDigit==52 ? R.drawable.flip_white_52 : 
            intDigit==53 ? R.drawable.flip_white_53 : 
            intDigit==54 ? R.drawable.flip_white_54 : 
            intDigit==55 ? R.drawable.flip_white_55 :
            intDigit==56 ? R.drawable.flip_white_56 : 
            intDigit==57 ? R.drawable.flip_white_57 : 
            intDigit==58 ? R.drawable.flip_white_58 : 
            intDigit==59 ? R.drawable.flip_white_59 : 
            intDigit==99 ? R.drawable.flip_white_pad : R.drawable.flip_white_0;
    }
    
    // flip digits color Bisquit
    private int getBisquitFlipDigit(int intDigit) {
        // Gives sixty-one possible results: flip_bisquit_1 to flip_bisquit_59, flip_bisquit_pad
        // for exactly 99, and flip_bisquit_0 for everything else. For example, -5 matches no test
        // and returns flip_bisquit_0. Because 99 is checked only after 1 to 59, a value such as 59
        // never reaches the pad test.
        return intDigit==1 ? R.drawable.flip_bisquit_1 : 
            intDigit==2 ? R.drawable.flip_bisquit_2 : 
            intDigit==3 ? R.drawable.flip_bisquit_3 : 
            intDigit==4 ? R.drawable.flip_bisquit_4 : 
            intDigit==5 ? R.drawable.flip_bisquit_5 : 
            intDigit==6 ? R.drawable.flip_bisquit_6 : 
            intDigit==7 ? R.drawable.flip_bisquit_7 : 
            intDigit==8 ? R.drawable.flip_bisquit_8 : 
            intDigit==9 ? R.drawable.flip_bisquit_9 : 
            intDigit==10 ? R.drawable.flip_bisquit_10 : 
            intDigit==11 ? R.drawable.flip_bisquit_11 : 
            intDigit==12 ? R.drawable.flip_bisquit_12 : 
            intDigit==13 ? R.drawable.flip_bisquit_13 : 
            intDigit==14 ? R.drawable.flip_bisquit_14 : 
            intDigit==15 ? R.drawable.flip_bisquit_15 : 
            intDigit==16 ? R.drawable.flip_bisquit_16 : 
            intDigit==17 ? R.drawable.flip_bisquit_17 : 
            intDigit==18 ? R.drawable.flip_bisquit_18 : 
            intDigit==19 ? R.drawable.flip_bisquit_19 : 
            intDigit==20 ? R.drawable.flip_bisquit_20 : 
            intDigit==21 ? R.drawable.flip_bisquit_21 : 
            intDigit==22 ? R.drawable.flip_bisquit_22 : 
            intDigit==23 ? R.drawable.flip_bisquit_23 : 
            intDigit==24 ? R.drawable.flip_bisquit_24 : 
            intDigit==25 ? R.drawable.flip_bisquit_25 : 
            intDigit==26 ? R.drawable.flip_bisquit_26 : 
            intDigit==27 ? R.drawable.flip_bisquit_27 : 
            intDigit==28 ? R.drawable.flip_bisquit_28 : 
            intDigit==29 ? R.drawable.flip_bisquit_29 : 
            intDigit==30 ? R.drawable.flip_bisquit_30 : 
            intDigit==31 ? R.drawable.flip_bisquit_31 : 
            intDigit==32 ? R.drawable.flip_bisquit_32 : 
            intDigit==33 ? R.drawable.flip_bisquit_33 : 
            intDigit==34 ? R.drawable.flip_bisquit_34 : 
            intDigit==35 ? R.drawable.flip_bisquit_35 : 
            intDigit==36 ? R.drawable.flip_bisquit_36 : 
            intDigit==37 ? R.drawable.flip_bisquit_37 : 
            intDigit==38 ? R.drawable.flip_bisquit_38 : 
            intDigit==39 ? R.drawable.flip_bisquit_39 : 
            intDigit==40 ? R.drawable.flip_bisquit_40 : 
            intDigit==41 ? R.drawable.flip_bisquit_41 : 
            intDigit==42 ? R.drawable.flip_bisquit_42 : 
            intDigit==43 ? R.drawable.flip_bisquit_43 : 
            intDigit==44 ? R.drawable.flip_bisquit_44 : 
            intDigit==45 ? R.drawable.flip_bisquit_45 : 
            intDigit==46 ? R.drawable.flip_bisquit_46 : 
            intDigit==47 ? R.drawable.flip_bisquit_47 : 
            intDigit==48 ? R.drawable.flip_bisquit_48 : 
            intDigit==49 ? R.drawable.flip_bisquit_49 : 
            intDigit==50 ? R.drawable.flip_bisquit_50 : 
            intDigit==51 ? R.drawable.flip_bisquit_51 : 
            intDigit==52 ? R.drawable.flip_bisquit_52 : 
            intDigit==53 ? R.drawable.flip_bisquit_53 : 
            intDigit==54 ? R.drawable.flip_bisquit_54 : 
            intDigit==55 ? R.drawable.flip_bisquit_55 :
            intDigit==56 ? R.drawable.flip_bisquit_56 : 
            intDigit==57 ? R.drawable.flip_bisquit_57 : 
            intDigit==58 ? R.drawable.flip_bisquit_58 : 
            intDigit==59 ? R.drawable.flip_bisquit_59 : 
            intDigit==99 ? R.drawable.flip_bisquit_pad : R.drawable.flip_bisquit_0;
    }
    
    // flip digits color Blue
    private int getBlueFlipDigit(int intDigit) {
        // Returns flip_blue_ drawables under the same rules as the other digit chains. 59 is the
        // last numbered test and returns flip_blue_59. 98 misses every test, including the 99
        // check, and returns flip_blue_0. The result is a resource id, not a digit value, so
        // callers cannot compare results from different palettes to learn the digit.
        return intDigit==1 ? R.drawable.flip_blue_1 : 
            intDigit==2 ? R.drawable.flip_blue_2 : 
            intDigit==3 ? R.drawable.flip_blue_3 : 
            intDigit==4 ? R.drawable.flip_blue_4 : 
            intDigit==5 ? R.drawable.flip_blue_5 : 
            intDigit==6 ? R.drawable.flip_blue_6 : 
            intDigit==7 ? R.drawable.flip_blue_7 : 
            intDigit==8 ? R.drawable.flip_blue_8 : 
            intDigit==9 ? R.drawable.flip_blue_9 : 
            intDigit==10 ? R.drawable.flip_blue_10 : 
            intDigit==11 ? R.drawable.flip_blue_11 : 
            intDigit==12 ? R.drawable.flip_blue_12 : 
            intDigit==13 ? R.drawable.flip_blue_13 : 
            intDigit==14 ? R.drawable.flip_blue_14 : 
            intDigit==15 ? R.drawable.flip_blue_15 : 
            intDigit==16 ? R.drawable.flip_blue_16 : 
            intDigit==17 ? R.drawable.flip_blue_17 : 
            intDigit==18 ? R.drawable.flip_blue_18 : 
            intDigit==19 ? R.drawable.flip_blue_19 : 
            intDigit==20 ? R.drawable.flip_blue_20 : 
            intDigit==21 ? R.drawable.flip_blue_21 : 
            intDigit==22 ? R.drawable.flip_blue_22 : 
            intDigit==23 ? R.drawable.flip_blue_23 : 
            intDigit==24 ? R.drawable.flip_blue_24 : 
            intDigit==25 ? R.drawable.flip_blue_25 : 
            intDigit==26 ? R.drawable.flip_blue_26 : 
            intDigit==27 ? R.drawable.flip_blue_27 : 
            intDigit==28 ? R.drawable.flip_blue_28 : 
            intDigit==29 ? R.drawable.flip_blue_29 : 
            intDigit==30 ? R.drawable.flip_blue_30 : 
            intDigit==31 ? R.drawable.flip_blue_31 : 
            intDigit==32 ? R.drawable.flip_blue_32 : 
            intDigit==33 ? R.drawable.flip_blue_33 : 
            intDigit==34 ? R.drawable.flip_blue_34 : 
            intDigit==35 ? R.drawable.flip_blue_35 : 
            intDigit==36 ? R.drawable.flip_blue_36 : 
            intDigit==37 ? R.drawable.flip_blue_37 : 
            intDigit==38 ? R.drawable.flip_blue_38 : 
            intDigit==39 ? R.drawable.flip_blue_39 : 
            intDigit==40 ? R.drawable.flip_blue_40 : 
            intDigit==41 ? R.drawable.flip_blue_41 : 
            intDigit==42 ? R.drawable.flip_blue_42 : 
            intDigit==43 ? R.drawable.flip_blue_43 : 
            intDigit==44 ? R.drawable.flip_blue_44 : 
            intDigit==45 ? R.drawable.flip_blue_45 : 
            intDigit==46 ? R.drawable.flip_blue_46 : 
            intDigit==47 ? R.drawable.flip_blue_47 : 
            intDigit==48 ? R.drawable.flip_blue_48 : 
            intDigit==49 ? R.drawable.flip_blue_49 : 
            intDigit==50 ? R.drawable.flip_blue_50 : 
            intDigit==51 ? R.drawable.flip_blue_51 : 
            intDigit==52 ? R.drawable.flip_blue_52 : 
            intDigit==53 ? R.drawable.flip_blue_53 : 
            intDigit==54 ? R.drawable.flip_blue_54 : 
            intDigit==55 ? R.drawable.flip_blue_55 : 
            intDigit==56 ? R.drawable.flip_blue_56 : 
            intDigit==57 ? R.drawable.flip_blue_57 : 
            intDigit==58 ? R.drawable.flip_blue_58 : 
            intDigit==59 ? R.drawable.flip_blue_59 : 
            intDigit==99 ? R.drawable.flip_blue_pad : R.drawable.flip_blue_0;
    }
    
    // flip digits color DeepBisquit
    private int getDeepBisquitFlipDigit(int intDigit) {
        // References flip_deepbisquit_1 to flip_deepbisquit_59, flip_deepbisquit_pad and
        // flip_deepbisquit_0 directly as R fields, so all sixty-one drawables must exist for the
        // class to compile. Lookup order and fallback match the other palettes: 7 returns
        // flip_deepbisquit_7, and 61 returns flip_deepbisquit_0.
        return intDigit==1 ? R.drawable.flip_deepbisquit_1 : 
            intDigit==2 ? R.drawable.flip_deepbisquit_2 : 
            intDigit==3 ? R.drawable.flip_deepbisquit_3 : 
            intDigit==4 ? R.drawable.flip_deepbisquit_4 : 
            intDigit==5 ? R.drawable.flip_deepbisquit_5 : 
            intDigit==6 ? R.drawable.flip_deepbisquit_6 : 
            intDigit==7 ? R.drawable.flip_deepbisquit_7 : 
            intDigit==8 ? R.drawable.flip_deepbisquit_8 : 
            intDigit==9 ? R.drawable.flip_deepbisquit_9 : 
            intDigit==10 ? R.drawable.flip_deepbisquit_10 : 
            intDigit==11 ? R.drawable.flip_deepbisquit_11 : 
            intDigit==12 ? R.drawable.flip_deepbisquit_12 : 
            intDigit==13 ? R.drawable.flip_deepbisquit_13 : 
            intDigit==14 ? R.drawable.flip_deepbisquit_14 : 
            intDigit==15 ? R.drawable.flip_deepbisquit_15 : 
            intDigit==16 ? R.drawable.flip_deepbisquit_16 : 
            intDigit==17 ? R.drawable.flip_deepbisquit_17 : 
            intDigit==18 ? R.drawable.flip_deepbisquit_18 : 
            intDigit==19 ? R.drawable.flip_deepbisquit_19 : 
            intDigit==20 ? R.drawable.flip_deepbisquit_20 : 
            intDigit==21 ? R.drawable.flip_deepbisquit_21 : 
            intDigit==22 ? R.drawable.flip_deepbisquit_22 : 
            intDigit==23 ? R.drawable.flip_deepbisquit_23 : 
            intDigit==24 ? R.drawable.flip_deepbisquit_24 : 
            intDigit==25 ? R.drawable.flip_deepbisquit_25 : 
            intDigit==26 ? R.drawable.flip_deepbisquit_26 : 
            intDigit==27 ? R.drawable.flip_deepbisquit_27 : 
            intDigit==28 ? R.drawable.flip_deepbisquit_28 : 
            intDigit==29 ? R.drawable.flip_deepbisquit_29 : 
            intDigit==30 ? R.drawable.flip_deepbisquit_30 : 
            intDigit==31 ? R.drawable.flip_deepbisquit_31 : 
            intDigit==32 ? R.drawable.flip_deepbisquit_32 : 
            intDigit==33 ? R.drawable.flip_deepbisquit_33 : 
            intDigit==34 ? R.drawable.flip_deepbisquit_34 : 
            intDigit==35 ? R.drawable.flip_deepbisquit_35 : 
            intDigit==36 ? R.drawable.flip_deepbisquit_36 : 
            intDigit==37 ? R.drawable.flip_deepbisquit_37 : 
            intDigit==38 ? R.drawable.flip_deepbisquit_38 : 
            intDigit==39 ? R.drawable.flip_deepbisquit_39 : 
            intDigit==40 ? R.drawable.flip_deepbisquit_40 : 
            intDigit==41 ? R.drawable.flip_deepbisquit_41 : 
            intDigit==42 ? R.drawable.flip_deepbisquit_42 : 
            intDigit==43 ? R.drawable.flip_deepbisquit_43 : 
            intDigit==44 ? R.drawable.flip_deepbisquit_44 : 
            intDigit==45 ? R.drawable.flip_deepbisquit_45 : 
            intDigit==46 ? R.drawable.flip_deepbisquit_46 : 
            intDigit==47 ? R.drawable.flip_deepbisquit_47 : 
            intDigit==48 ? R.drawable.flip_deepbisquit_48 : 
            intDigit==49 ? R.drawable.flip_deepbisquit_49 : 
            intDigit==50 ? R.drawable.flip_deepbisquit_50 : 
            intDigit==51 ? R.drawable.flip_deepbisquit_51 : 
            intDigit==52 ? R.drawable.flip_deepbisquit_52 : 
            intDigit==53 ? R.drawable.flip_deepbisquit_53 : 
            intDigit==54 ? R.drawable.flip_deepbisquit_54 : 
            intDigit==55 ? R.drawable.flip_deepbisquit_55 :
            intDigit==56 ? R.drawable.flip_deepbisquit_56 : 
            intDigit==57 ? R.drawable.flip_deepbisquit_57 : 
            intDigit==58 ? R.drawable.flip_deepbisquit_58 : 
            intDigit==59 ? R.drawable.flip_deepbisquit_59 : 
            intDigit==99 ? R.drawable.flip_deepbisquit_pad : R.drawable.flip_deepbisquit_0;
    }
    
    // flip digits color DeepBlue
    private int getDeepBlueFlipDigit(int intDigit) {
        // Has the same ascending chain for the DeepBlue drawables. For example, 30 fails the first
        // twenty-nine tests and returns flip_deepblue_30. 0 and every unmatched value return
        // flip_deepblue_0. The pad image is reached only by the exact value 99.
        return intDigit==1 ? R.drawable.flip_deepblue_1 : 
            intDigit==2 ? R.drawable.flip_deepblue_2 : 
            intDigit==3 ? R.drawable.flip_deepblue_3 : 
            intDigit==4 ? R.drawable.flip_deepblue_4 : 
            intDigit==5 ? R.drawable.flip_deepblue_5 : 
            intDigit==6 ? R.drawable.flip_deepblue_6 : 
            intDigit==7 ? R.drawable.flip_deepblue_7 : 
            intDigit==8 ? R.drawable.flip_deepblue_8 : 
            intDigit==9 ? R.drawable.flip_deepblue_9 : 
            intDigit==10 ? R.drawable.flip_deepblue_10 : 
            intDigit==11 ? R.drawable.flip_deepblue_11 : 
            intDigit==12 ? R.drawable.flip_deepblue_12 : 
            intDigit==13 ? R.drawable.flip_deepblue_13 : 
            intDigit==14 ? R.drawable.flip_deepblue_14 : 
            intDigit==15 ? R.drawable.flip_deepblue_15 : 
            intDigit==16 ? R.drawable.flip_deepblue_16 : 
            intDigit==17 ? R.drawable.flip_deepblue_17 : 
            intDigit==18 ? R.drawable.flip_deepblue_18 : 
            intDigit==19 ? R.drawable.flip_deepblue_19 : 
            intDigit==20 ? R.drawable.flip_deepblue_20 : 
            intDigit==21 ? R.drawable.flip_deepblue_21 : 
            intDigit==22 ? R.drawable.flip_deepblue_22 : 
            intDigit==23 ? R.drawable.flip_deepblue_23 : 
            intDigit==24 ? R.drawable.flip_deepblue_24 : 
            intDigit==25 ? R.drawable.flip_deepblue_25 : 
            intDigit==26 ? R.drawable.flip_deepblue_26 : 
            intDigit==27 ? R.drawable.flip_deepblue_27 : 
            intDigit==28 ? R.drawable.flip_deepblue_28 : 
            intDigit==29 ? R.drawable.flip_deepblue_29 : 
            intDigit==30 ? R.drawable.flip_deepblue_30 : 
            intDigit==31 ? R.drawable.flip_deepblue_31 : 
            intDigit==32 ? R.drawable.flip_deepblue_32 : 
            intDigit==33 ? R.drawable.flip_deepblue_33 : 
            intDigit==34 ? R.drawable.flip_deepblue_34 : 
            intDigit==35 ? R.drawable.flip_deepblue_35 : 
            intDigit==36 ? R.drawable.flip_deepblue_36 : 
            intDigit==37 ? R.drawable.flip_deepblue_37 : 
            intDigit==38 ? R.drawable.flip_deepblue_38 : 
            intDigit==39 ? R.drawable.flip_deepblue_39 : 
            intDigit==40 ? R.drawable.flip_deepblue_40 : 
            intDigit==41 ? R.drawable.flip_deepblue_41 : 
            intDigit==42 ? R.drawable.flip_deepblue_42 : 
            intDigit==43 ? R.drawable.flip_deepblue_43 : 
            intDigit==44 ? R.drawable.flip_deepblue_44 : 
            intDigit==45 ? R.drawable.flip_deepblue_45 : 
            intDigit==46 ? R.drawable.flip_deepblue_46 : 
            intDigit==47 ? R.drawable.flip_deepblue_47 : 
            intDigit==48 ? R.drawable.flip_deepblue_48 : 
            intDigit==49 ? R.drawable.flip_deepblue_49 : 
            intDigit==50 ? R.drawable.flip_deepblue_50 : 
            intDigit==51 ? R.drawable.flip_deepblue_51 : 
            intDigit==52 ? R.drawable.flip_deepblue_52 : 
            intDigit==53 ? R.drawable.flip_deepblue_53 : 
            intDigit==54 ? R.drawable.flip_deepblue_54 : 
            intDigit==55 ? R.drawable.flip_deepblue_55 : 
            intDigit==56 ? R.drawable.flip_deepblue_56 : 
            intDigit==57 ? R.drawable.flip_deepblue_57 : 
            intDigit==58 ? R.drawable.flip_deepblue_58 : 
            intDigit==59 ? R.drawable.flip_deepblue_59 : 
            intDigit==99 ? R.drawable.flip_deepblue_pad : R.drawable.flip_deepblue_0;
    }
    
    // flip digits color DeepGreen
    private int getDeepGreenFlipDigit(int intDigit) {
        // Returns flip_deepgreen_ drawables. Input is not clamped or reduced by modulo, so a very
        // large value such as Integer.MAX_VALUE matches nothing and returns flip_deepgreen_0,
        // rather than the image for some remainder. 1 is the first test and returns
        // flip_deepgreen_1 at once.
        return intDigit==1 ? R.drawable.flip_deepgreen_1 : 
            intDigit==2 ? R.drawable.flip_deepgreen_2 : 
            intDigit==3 ? R.drawable.flip_deepgreen_3 : 
            intDigit==4 ? R.drawable.flip_deepgreen_4 : 
            intDigit==5 ? R.drawable.flip_deepgreen_5 : 
            intDigit==6 ? R.drawable.flip_deepgreen_6 : 
            intDigit==7 ? R.drawable.flip_deepgreen_7 : 
            intDigit==8 ? R.drawable.flip_deepgreen_8 : 
            intDigit==9 ? R.drawable.flip_deepgreen_9 : 
            intDigit==10 ? R.drawable.flip_deepgreen_10 : 
            intDigit==11 ? R.drawable.flip_deepgreen_11 : 
            intDigit==12 ? R.drawable.flip_deepgreen_12 : 
            intDigit==13 ? R.drawable.flip_deepgreen_13 : 
            intDigit==14 ? R.drawable.flip_deepgreen_14 : 
            intDigit==15 ? R.drawable.flip_deepgreen_15 : 
            intDigit==16 ? R.drawable.flip_deepgreen_16 : 
            intDigit==17 ? R.drawable.flip_deepgreen_17 : 
            intDigit==18 ? R.drawable.flip_deepgreen_18 : 
            intDigit==19 ? R.drawable.flip_deepgreen_19 : 
            intDigit==20 ? R.drawable.flip_deepgreen_20 : 
            intDigit==21 ? R.drawable.flip_deepgreen_21 : 
            intDigit==22 ? R.drawable.flip_deepgreen_22 : 
            intDigit==23 ? R.drawable.flip_deepgreen_23 : 
            intDigit==24 ? R.drawable.flip_deepgreen_24 : 
            intDigit==25 ? R.drawable.flip_deepgreen_25 : 
            intDigit==26 ? R.drawable.flip_deepgreen_26 : 
            intDigit==27 ? R.drawable.flip_deepgreen_27 : 
            intDigit==28 ? R.drawable.flip_deepgreen_28 : 
            intDigit==29 ? R.drawable.flip_deepgreen_29 : 
            intDigit==30 ? R.drawable.flip_deepgreen_30 : 
            intDigit==31 ? R.drawable.flip_deepgreen_31 : 
            intDigit==32 ? R.drawable.flip_deepgreen_32 : 
            intDigit==33 ? R.drawable.flip_deepgreen_33 : 
            intDigit==34 ? R.drawable.flip_deepgreen_34 : 
            intDigit==35 ? R.drawable.flip_deepgreen_35 : 
            intDigit==36 ? R.drawable.flip_deepgreen_36 : 
            intDigit==37 ? R.drawable.flip_deepgreen_37 : 
            intDigit==38 ? R.drawable.flip_deepgreen_38 : 
            intDigit==39 ? R.drawable.flip_deepgreen_39 : 
            intDigit==40 ? R.drawable.flip_deepgreen_40 : 
            intDigit==41 ? R.drawable.flip_deepgreen_41 : 
            intDigit==42 ? R.drawable.flip_deepgreen_42 : 
            intDigit==43 ? R.drawable.flip_deepgreen_43 : 
            intDigit==44 ? R.drawable.flip_deepgreen_44 : 
            intDigit==45 ? R.drawable.flip_deepgreen_45 : 
            intDigit==46 ? R.drawable.flip_deepgreen_46 : 
            intDigit==47 ? R.drawable.flip_deepgreen_47 : 
            intDigit==48 ? R.drawable.flip_deepgreen_48 : 
            intDigit==49 ? R.drawable.flip_deepgreen_49 : 
            intDigit==50 ? R.drawable.flip_deepgreen_50 : 
            intDigit==51 ? R.drawable.flip_deepgreen_51 : 
            intDigit==52 ? R.drawable.flip_deepgreen_52 : 
            intDigit==53 ? R.drawable.flip_deepgreen_53 : 
            intDigit==54 ? R.drawable.flip_deepgreen_54 : 
            intDigit==55 ? R.drawable.flip_deepgreen_55 : 
            intDigit==56 ? R.drawable.flip_deepgreen_56 : 
            intDigit==57 ? R.drawable.flip_deepgreen_57 : 
            intDigit==58 ? R.drawable.flip_deepgreen_58 : 
            intDigit==59 ? R.drawable.flip_deepgreen_59 : 
            intDigit==99 ? R.drawable.flip_deepgreen_pad : R.drawable.flip_deepgreen_0;
    }
    
    // flip digits color DeepPink
    private int getDeepPinkFlipDigit(int intDigit) {
        // Maps 1 to 59 to the matching flip_deeppink_ drawable, 99 to flip_deeppink_pad, and all
        // other values to flip_deeppink_0. For example, 20 returns flip_deeppink_20, and -1
        // returns flip_deeppink_0 without any error.
        return intDigit==1 ? R.drawable.flip_deeppink_1 : 
            intDigit==2 ? R.drawable.flip_deeppink_2 : 
            intDigit==3 ? R.drawable.flip_deeppink_3 : 
            intDigit==4 ? R.drawable.flip_deeppink_4 : 
            intDigit==5 ? R.drawable.flip_deeppink_5 : 
            intDigit==6 ? R.drawable.flip_deeppink_6 : 
            intDigit==7 ? R.drawable.flip_deeppink_7 : 
            intDigit==8 ? R.drawable.flip_deeppink_8 : 
            intDigit==9 ? R.drawable.flip_deeppink_9 : 
            intDigit==10 ? R.drawable.flip_deeppink_10 : 
            intDigit==11 ? R.drawable.flip_deeppink_11 : 
            intDigit==12 ? R.drawable.flip_deeppink_12 : 
            intDigit==13 ? R.drawable.flip_deeppink_13 : 
            intDigit==14 ? R.drawable.flip_deeppink_14 : 
            intDigit==15 ? R.drawable.flip_deeppink_15 : 
            intDigit==16 ? R.drawable.flip_deeppink_16 : 
            intDigit==17 ? R.drawable.flip_deeppink_17 : 
            intDigit==18 ? R.drawable.flip_deeppink_18 : 
            intDigit==19 ? R.drawable.flip_deeppink_19 : 
            intDigit==20 ? R.drawable.flip_deeppink_20 : 
            intDigit==21 ? R.drawable.flip_deeppink_21 : 
            intDigit==22 ? R.drawable.flip_deeppink_22 : 
            intDigit==23 ? R.drawable.flip_deeppink_23 : 
            intDigit==24 ? R.drawable.flip_deeppink_24 : 
            intDigit==25 ? R.drawable.flip_deeppink_25 : 
            intDigit==26 ? R.drawable.flip_deeppink_26 : 
            intDigit==27 ? R.drawable.flip_deeppink_27 : 
            intDigit==28 ? R.drawable.flip_deeppink_28 : 
            intDigit==29 ? R.drawable.flip_deeppink_29 : 
            intDigit==30 ? R.drawable.flip_deeppink_30 : 
            intDigit==31 ? R.drawable.flip_deeppink_31 : 
            intDigit==32 ? R.drawable.flip_deeppink_32 : 
            intDigit==33 ? R.drawable.flip_deeppink_33 : 
            intDigit==34 ? R.drawable.flip_deeppink_34 : 
            intDigit==35 ? R.drawable.flip_deeppink_35 : 
            intDigit==36 ? R.drawable.flip_deeppink_36 : 
            intDigit==37 ? R.drawable.flip_deeppink_37 : 
            intDigit==38 ? R.drawable.flip_deeppink_38 : 
            intDigit==39 ? R.drawable.flip_deeppink_39 : 
            intDigit==40 ? R.drawable.flip_deeppink_40 : 
            intDigit==41 ? R.drawable.flip_deeppink_41 : 
            intDigit==42 ? R.drawable.flip_deeppink_42 : 
            intDigit==43 ? R.drawable.flip_deeppink_43 : 
            intDigit==44 ? R.drawable.flip_deeppink_44 : 
            intDigit==45 ? R.drawable.flip_deeppink_45 : 
            intDigit==46 ? R.drawable.flip_deeppink_46 : 
            intDigit==47 ? R.drawable.flip_deeppink_47 : 
            intDigit==48 ? R.drawable.flip_deeppink_48 : 
            intDigit==49 ? R.drawable.flip_deeppink_49 : 
            intDigit==50 ? R.drawable.flip_deeppink_50 : 
            intDigit==51 ? R.drawable.flip_deeppink_51 : 
            intDigit==52 ? R.drawable.flip_deeppink_52 : 
            intDigit==53 ? R.drawable.flip_deeppink_53 : 
            intDigit==54 ? R.drawable.flip_deeppink_54 : 
            intDigit==55 ? R.drawable.flip_deeppink_55 : 
            intDigit==56 ? R.drawable.flip_deeppink_56 : 
            intDigit==57 ? R.drawable.flip_deeppink_57 : 
            intDigit==58 ? R.drawable.flip_deeppink_58 : 
            intDigit==59 ? R.drawable.flip_deeppink_59 : 
            intDigit==99 ? R.drawable.flip_deeppink_pad : R.drawable.flip_deeppink_0;
    }
    
    // flip digits color DeepRed
    private int getDeepRedFlipDigit(int intDigit) {
        // Returns flip_deepred_ drawables with the same order of comparisons. A caller showing a
        // value above 59, for example 75, gets flip_deepred_0, because the chain has no drawables
        // past 59 apart from the pad at 99.
        return intDigit==1 ? R.drawable.flip_deepred_1 : 
            intDigit==2 ? R.drawable.flip_deepred_2 : 
            intDigit==3 ? R.drawable.flip_deepred_3 : 
            intDigit==4 ? R.drawable.flip_deepred_4 : 
            intDigit==5 ? R.drawable.flip_deepred_5 : 
            intDigit==6 ? R.drawable.flip_deepred_6 : 
            intDigit==7 ? R.drawable.flip_deepred_7 : 
            intDigit==8 ? R.drawable.flip_deepred_8 : 
            intDigit==9 ? R.drawable.flip_deepred_9 : 
            intDigit==10 ? R.drawable.flip_deepred_10 : 
            intDigit==11 ? R.drawable.flip_deepred_11 : 
            intDigit==12 ? R.drawable.flip_deepred_12 : 
            intDigit==13 ? R.drawable.flip_deepred_13 : 
            intDigit==14 ? R.drawable.flip_deepred_14 : 
            intDigit==15 ? R.drawable.flip_deepred_15 : 
            intDigit==16 ? R.drawable.flip_deepred_16 : 
            intDigit==17 ? R.drawable.flip_deepred_17 : 
            intDigit==18 ? R.drawable.flip_deepred_18 : 
            intDigit==19 ? R.drawable.flip_deepred_19 : 
            intDigit==20 ? R.drawable.flip_deepred_20 : 
            intDigit==21 ? R.drawable.flip_deepred_21 : 
            intDigit==22 ? R.drawable.flip_deepred_22 : 
            intDigit==23 ? R.drawable.flip_deepred_23 : 
            intDigit==24 ? R.drawable.flip_deepred_24 : 
            intDigit==25 ? R.drawable.flip_deepred_25 : 
            intDigit==26 ? R.drawable.flip_deepred_26 : 
            intDigit==27 ? R.drawable.flip_deepred_27 : 
            intDigit==28 ? R.drawable.flip_deepred_28 : 
            intDigit==29 ? R.drawable.flip_deepred_29 : 
            intDigit==30 ? R.drawable.flip_deepred_30 : 
            intDigit==31 ? R.drawable.flip_deepred_31 : 
            intDigit==32 ? R.drawable.flip_deepred_32 : 
            intDigit==33 ? R.drawable.flip_deepred_33 : 
            intDigit==34 ? R.drawable.flip_deepred_34 : 
            intDigit==35 ? R.drawable.flip_deepred_35 : 
            intDigit==36 ? R.drawable.flip_deepred_36 : 
            intDigit==37 ? R.drawable.flip_deepred_37 : 
            intDigit==38 ? R.drawable.flip_deepred_38 : 
            intDigit==39 ? R.drawable.flip_deepred_39 : 
            intDigit==40 ? R.drawable.flip_deepred_40 : 
            intDigit==41 ? R.drawable.flip_deepred_41 : 
            intDigit==42 ? R.drawable.flip_deepred_42 : 
            intDigit==43 ? R.drawable.flip_deepred_43 : 
            intDigit==44 ? R.drawable.flip_deepred_44 : 
            intDigit==45 ? R.drawable.flip_deepred_45 : 
            intDigit==46 ? R.drawable.flip_deepred_46 : 
            intDigit==47 ? R.drawable.flip_deepred_47 : 
            intDigit==48 ? R.drawable.flip_deepred_48 : 
            intDigit==49 ? R.drawable.flip_deepred_49 : 
            intDigit==50 ? R.drawable.flip_deepred_50 : 
            intDigit==51 ? R.drawable.flip_deepred_51 : 
            intDigit==52 ? R.drawable.flip_deepred_52 : 
            intDigit==53 ? R.drawable.flip_deepred_53 : 
            intDigit==54 ? R.drawable.flip_deepred_54 : 
            intDigit==55 ? R.drawable.flip_deepred_55 : 
            intDigit==56 ? R.drawable.flip_deepred_56 : 
            intDigit==57 ? R.drawable.flip_deepred_57 : 
            intDigit==58 ? R.drawable.flip_deepred_58 : 
            intDigit==59 ? R.drawable.flip_deepred_59 : 
            intDigit==99 ? R.drawable.flip_deepred_pad : R.drawable.flip_deepred_0;
    }
    
    // flip digits color DeepViolet
    private int getDeepVioletFlipDigit(int intDigit) {
        // Returns flip_deepviolet_ drawables. For example, 55 returns flip_deepviolet_55 after 54
        // failed comparisons. 99 returns flip_deepviolet_pad, and 0 falls through to
        // flip_deepviolet_0 like any other unmatched value.
        return intDigit==1 ? R.drawable.flip_deepviolet_1 : 
            intDigit==2 ? R.drawable.flip_deepviolet_2 : 
            intDigit==3 ? R.drawable.flip_deepviolet_3 : 
            intDigit==4 ? R.drawable.flip_deepviolet_4 : 
            intDigit==5 ? R.drawable.flip_deepviolet_5 : 
            intDigit==6 ? R.drawable.flip_deepviolet_6 : 
            intDigit==7 ? R.drawable.flip_deepviolet_7 : 
            intDigit==8 ? R.drawable.flip_deepviolet_8 : 
            intDigit==9 ? R.drawable.flip_deepviolet_9 : 
            intDigit==10 ? R.drawable.flip_deepviolet_10 : 
            intDigit==11 ? R.drawable.flip_deepviolet_11 : 
            intDigit==12 ? R.drawable.flip_deepviolet_12 : 
            intDigit==13 ? R.drawable.flip_deepviolet_13 : 
            intDigit==14 ? R.drawable.flip_deepviolet_14 : 
            intDigit==15 ? R.drawable.flip_deepviolet_15 : 
            intDigit==16 ? R.drawable.flip_deepviolet_16 : 
            intDigit==17 ? R.drawable.flip_deepviolet_17 : 
            intDigit==18 ? R.drawable.flip_deepviolet_18 : 
            intDigit==19 ? R.drawable.flip_deepviolet_19 : 
            intDigit==20 ? R.drawable.flip_deepviolet_20 : 
            intDigit==21 ? R.drawable.flip_deepviolet_21 : 
            intDigit==22 ? R.drawable.flip_deepviolet_22 : 
            intDigit==23 ? R.drawable.flip_deepviolet_23 : 
            intDigit==24 ? R.drawable.flip_deepviolet_24 : 
            intDigit==25 ? R.drawable.flip_deepviolet_25 : 
            intDigit==26 ? R.drawable.flip_deepviolet_26 : 
            intDigit==27 ? R.drawable.flip_deepviolet_27 : 
            intDigit==28 ? R.drawable.flip_deepviolet_28 : 
            intDigit==29 ? R.drawable.flip_deepviolet_29 : 
            intDigit==30 ? R.drawable.flip_deepviolet_30 : 
            intDigit==31 ? R.drawable.flip_deepviolet_31 : 
            intDigit==32 ? R.drawable.flip_deepviolet_32 : 
            intDigit==33 ? R.drawable.flip_deepviolet_33 : 
            intDigit==34 ? R.drawable.flip_deepviolet_34 : 
            intDigit==35 ? R.drawable.flip_deepviolet_35 : 
            intDigit==36 ? R.drawable.flip_deepviolet_36 : 
            intDigit==37 ? R.drawable.flip_deepviolet_37 : 
            intDigit==38 ? R.drawable.flip_deepviolet_38 : 
            intDigit==39 ? R.drawable.flip_deepviolet_39 : 
            intDigit==40 ? R.drawable.flip_deepviolet_40 : 
            intDigit==41 ? R.drawable.flip_deepviolet_41 : 
            intDigit==42 ? R.drawable.flip_deepviolet_42 : 
            intDigit==43 ? R.drawable.flip_deepviolet_43 : 
            intDigit==44 ? R.drawable.flip_deepviolet_44 : 
            intDigit==45 ? R.drawable.flip_deepviolet_45 : 
            intDigit==46 ? R.drawable.flip_deepviolet_46 : 
            intDigit==47 ? R.drawable.flip_deepviolet_47 : 
            intDigit==48 ? R.drawable.flip_deepviolet_48 : 
            intDigit==49 ? R.drawable.flip_deepviolet_49 : 
            intDigit==50 ? R.drawable.flip_deepviolet_50 : 
            intDigit==51 ? R.drawable.flip_deepviolet_51 : 
            intDigit==52 ? R.drawable.flip_deepviolet_52 : 
            intDigit==53 ? R.drawable.flip_deepviolet_53 : 
            intDigit==54 ? R.drawable.flip_deepviolet_54 : 
            intDigit==55 ? R.drawable.flip_deepviolet_55 :
            intDigit==56 ? R.drawable.flip_deepviolet_56 : 
            intDigit==57 ? R.drawable.flip_deepviolet_57 : 
            intDigit==58 ? R.drawable.flip_deepviolet_58 : 
            intDigit==59 ? R.drawable.flip_deepviolet_59 : 
            intDigit==99 ? R.drawable.flip_deepviolet_pad : R.drawable.flip_deepviolet_0;
    }

    // flip digits color Green
    private int getGreenFlipDigit(int intDigit) {
        // Returns flip_green_ drawables under the shared digit rules. For example, 9 returns
        // flip_green_9 and 10 returns flip_green_10. Each is its own image, not two digit images
        // placed side by side. Values with no test, such as 0 or 500, give flip_green_0.
        return intDigit==1 ? R.drawable.flip_green_1 : 
            intDigit==2 ? R.drawable.flip_green_2 : 
            intDigit==3 ? R.drawable.flip_green_3 : 
            intDigit==4 ? R.drawable.flip_green_4 : 
            intDigit==5 ? R.drawable.flip_green_5 : 
            intDigit==6 ? R.drawable.flip_green_6 : 
            intDigit==7 ? R.drawable.flip_green_7 : 
            intDigit==8 ? R.drawable.flip_green_8 : 
            intDigit==9 ? R.drawable.flip_green_9 : 
            intDigit==10 ? R.drawable.flip_green_10 : 
            intDigit==11 ? R.drawable.flip_green_11 : 
            intDigit==12 ? R.drawable.flip_green_12 : 
            intDigit==13 ? R.drawable.flip_green_13 : 
            intDigit==14 ? R.drawable.flip_green_14 : 
            intDigit==15 ? R.drawable.flip_green_15 : 
            intDigit==16 ? R.drawable.flip_green_16 : 
            intDigit==17 ? R.drawable.flip_green_17 : 
            intDigit==18 ? R.drawable.flip_green_18 : 
            intDigit==19 ? R.drawable.flip_green_19 : 
            intDigit==20 ? R.drawable.flip_green_20 : 
            intDigit==21 ? R.drawable.flip_green_21 : 
            intDigit==22 ? R.drawable.flip_green_22 : 
            intDigit==23 ? R.drawable.flip_green_23 : 
            intDigit==24 ? R.drawable.flip_green_24 : 
            intDigit==25 ? R.drawable.flip_green_25 : 
            intDigit==26 ? R.drawable.flip_green_26 : 
            intDigit==27 ? R.drawable.flip_green_27 : 
            intDigit==28 ? R.drawable.flip_green_28 : 
            intDigit==29 ? R.drawable.flip_green_29 : 
            intDigit==30 ? R.drawable.flip_green_30 : 
            intDigit==31 ? R.drawable.flip_green_31 : 
            intDigit==32 ? R.drawable.flip_green_32 : 
            intDigit==33 ? R.drawable.flip_green_33 : 
            intDigit==34 ? R.drawable.flip_green_34 : 
            intDigit==35 ? R.drawable.flip_green_35 : 
            intDigit==36 ? R.drawable.flip_green_36 : 
            intDigit==37 ? R.drawable.flip_green_37 : 
            intDigit==38 ? R.drawable.flip_green_38 : 
            intDigit==39 ? R.drawable.flip_green_39 : 
            intDigit==40 ? R.drawable.flip_green_40 : 
            intDigit==41 ? R.drawable.flip_green_41 : 
            intDigit==42 ? R.drawable.flip_green_42 : 
            intDigit==43 ? R.drawable.flip_green_43 : 
            intDigit==44 ? R.drawable.flip_green_44 : 
            intDigit==45 ? R.drawable.flip_green_45 : 
            intDigit==46 ? R.drawable.flip_green_46 : 
            intDigit==47 ? R.drawable.flip_green_47 : 
            intDigit==48 ? R.drawable.flip_green_48 : 
            intDigit==49 ? R.drawable.flip_green_49 : 
            intDigit==50 ? R.drawable.flip_green_50 : 
            intDigit==51 ? R.drawable.flip_green_51 : 
            intDigit==52 ? R.drawable.flip_green_52 : 
            intDigit==53 ? R.drawable.flip_green_53 : 
            intDigit==54 ? R.drawable.flip_green_54 : 
            intDigit==55 ? R.drawable.flip_green_55 :
            intDigit==56 ? R.drawable.flip_green_56 : 
            intDigit==57 ? R.drawable.flip_green_57 : 
            intDigit==58 ? R.drawable.flip_green_58 : 
            intDigit==59 ? R.drawable.flip_green_59 : 
            intDigit==99 ? R.drawable.flip_green_pad : R.drawable.flip_green_0;
    }
    
    // flip digits color Pink
    private int getPinkFlipDigit(int intDigit) {
        // Returns flip_pink_ drawables. 33 returns flip_pink_33. Any value that is neither 1 to 59
        // nor 99 returns flip_pink_0, so a bad input shows the same image as a real zero.
        return intDigit==1 ? R.drawable.flip_pink_1 : 
            intDigit==2 ? R.drawable.flip_pink_2 : 
            intDigit==3 ? R.drawable.flip_pink_3 : 
            intDigit==4 ? R.drawable.flip_pink_4 : 
            intDigit==5 ? R.drawable.flip_pink_5 : 
            intDigit==6 ? R.drawable.flip_pink_6 : 
            intDigit==7 ? R.drawable.flip_pink_7 : 
            intDigit==8 ? R.drawable.flip_pink_8 : 
            intDigit==9 ? R.drawable.flip_pink_9 : 
            intDigit==10 ? R.drawable.flip_pink_10 : 
            intDigit==11 ? R.drawable.flip_pink_11 : 
            intDigit==12 ? R.drawable.flip_pink_12 : 
            intDigit==13 ? R.drawable.flip_pink_13 : 
            intDigit==14 ? R.drawable.flip_pink_14 : 
            intDigit==15 ? R.drawable.flip_pink_15 : 
            intDigit==16 ? R.drawable.flip_pink_16 : 
            intDigit==17 ? R.drawable.flip_pink_17 : 
            intDigit==18 ? R.drawable.flip_pink_18 : 
            intDigit==19 ? R.drawable.flip_pink_19 : 
            intDigit==20 ? R.drawable.flip_pink_20 : 
            intDigit==21 ? R.drawable.flip_pink_21 : 
            intDigit==22 ? R.drawable.flip_pink_22 : 
            intDigit==23 ? R.drawable.flip_pink_23 : 
            intDigit==24 ? R.drawable.flip_pink_24 : 
            intDigit==25 ? R.drawable.flip_pink_25 : 
            intDigit==26 ? R.drawable.flip_pink_26 : 
            intDigit==27 ? R.drawable.flip_pink_27 : 
            intDigit==28 ? R.drawable.flip_pink_28 : 
            intDigit==29 ? R.drawable.flip_pink_29 : 
            intDigit==30 ? R.drawable.flip_pink_30 : 
            intDigit==31 ? R.drawable.flip_pink_31 : 
            intDigit==32 ? R.drawable.flip_pink_32 : 
            intDigit==33 ? R.drawable.flip_pink_33 : 
            intDigit==34 ? R.drawable.flip_pink_34 : 
            intDigit==35 ? R.drawable.flip_pink_35 : 
            intDigit==36 ? R.drawable.flip_pink_36 : 
            intDigit==37 ? R.drawable.flip_pink_37 : 
            intDigit==38 ? R.drawable.flip_pink_38 : 
            intDigit==39 ? R.drawable.flip_pink_39 : 
            intDigit==40 ? R.drawable.flip_pink_40 : 
            intDigit==41 ? R.drawable.flip_pink_41 : 
            intDigit==42 ? R.drawable.flip_pink_42 : 
            intDigit==43 ? R.drawable.flip_pink_43 : 
            intDigit==44 ? R.drawable.flip_pink_44 : 
            intDigit==45 ? R.drawable.flip_pink_45 : 
            intDigit==46 ? R.drawable.flip_pink_46 : 
            intDigit==47 ? R.drawable.flip_pink_47 : 
            intDigit==48 ? R.drawable.flip_pink_48 : 
            intDigit==49 ? R.drawable.flip_pink_49 : 
            intDigit==50 ? R.drawable.flip_pink_50 : 
            intDigit==51 ? R.drawable.flip_pink_51 : 
            intDigit==52 ? R.drawable.flip_pink_52 : 
            intDigit==53 ? R.drawable.flip_pink_53 : 
            intDigit==54 ? R.drawable.flip_pink_54 : 
            intDigit==55 ? R.drawable.flip_pink_55 : 
            intDigit==56 ? R.drawable.flip_pink_56 : 
            intDigit==57 ? R.drawable.flip_pink_57 : 
            intDigit==58 ? R.drawable.flip_pink_58 : 
            intDigit==59 ? R.drawable.flip_pink_59 : 
            intDigit==99 ? R.drawable.flip_pink_pad : R.drawable.flip_pink_0;
    }
    
    // flip digits color Red
    private int getRedFlipDigit(int intDigit) {
        // Returns flip_red_ drawables with the same sixty numbered-or-pad tests and a final
        // fallback to flip_red_0. For example, 42 returns flip_red_42, and -42 returns flip_red_0.
        return intDigit==1 ? R.drawable.flip_red_1 : 
            intDigit==2 ? R.drawable.flip_red_2 : 
            intDigit==3 ? R.drawable.flip_red_3 : 
            intDigit==4 ? R.drawable.flip_red_4 : 
            intDigit==5 ? R.drawable.flip_red_5 : 
            intDigit==6 ? R.drawable.flip_red_6 : 
            intDigit==7 ? R.drawable.flip_red_7 : 
            intDigit==8 ? R.drawable.flip_red_8 : 
            intDigit==9 ? R.drawable.flip_red_9 : 
            intDigit==10 ? R.drawable.flip_red_10 : 
            intDigit==11 ? R.drawable.flip_red_11 : 
            intDigit==12 ? R.drawable.flip_red_12 : 
            intDigit==13 ? R.drawable.flip_red_13 : 
            intDigit==14 ? R.drawable.flip_red_14 : 
            intDigit==15 ? R.drawable.flip_red_15 : 
            intDigit==16 ? R.drawable.flip_red_16 : 
            intDigit==17 ? R.drawable.flip_red_17 : 
            intDigit==18 ? R.drawable.flip_red_18 : 
            intDigit==19 ? R.drawable.flip_red_19 : 
            intDigit==20 ? R.drawable.flip_red_20 : 
            intDigit==21 ? R.drawable.flip_red_21 : 
            intDigit==22 ? R.drawable.flip_red_22 : 
            intDigit==23 ? R.drawable.flip_red_23 : 
            intDigit==24 ? R.drawable.flip_red_24 : 
            intDigit==25 ? R.drawable.flip_red_25 : 
            intDigit==26 ? R.drawable.flip_red_26 : 
            intDigit==27 ? R.drawable.flip_red_27 : 
            intDigit==28 ? R.drawable.flip_red_28 : 
            intDigit==29 ? R.drawable.flip_red_29 : 
            intDigit==30 ? R.drawable.flip_red_30 : 
            intDigit==31 ? R.drawable.flip_red_31 : 
            intDigit==32 ? R.drawable.flip_red_32 : 
            intDigit==33 ? R.drawable.flip_red_33 : 
            intDigit==34 ? R.drawable.flip_red_34 : 
            intDigit==35 ? R.drawable.flip_red_35 : 
            intDigit==36 ? R.drawable.flip_red_36 : 
            intDigit==37 ? R.drawable.flip_red_37 : 
            intDigit==38 ? R.drawable.flip_red_38 : 
            intDigit==39 ? R.drawable.flip_red_39 : 
            intDigit==40 ? R.drawable.flip_red_40 : 
            intDigit==41 ? R.drawable.flip_red_41 : 
            intDigit==42 ? R.drawable.flip_red_42 : 
            intDigit==43 ? R.drawable.flip_red_43 : 
            intDigit==44 ? R.drawable.flip_red_44 : 
            intDigit==45 ? R.drawable.flip_red_45 : 
            intDigit==46 ? R.drawable.flip_red_46 : 
            intDigit==47 ? R.drawable.flip_red_47 : 
            intDigit==48 ? R.drawable.flip_red_48 : 
            intDigit==49 ? R.drawable.flip_red_49 : 
            intDigit==50 ? R.drawable.flip_red_50 : 
            intDigit==51 ? R.drawable.flip_red_51 : 
            intDigit==52 ? R.drawable.flip_red_52 : 
            intDigit==53 ? R.drawable.flip_red_53 : 
            intDigit==54 ? R.drawable.flip_red_54 : 
            intDigit==55 ? R.drawable.flip_red_55 :
            intDigit==56 ? R.drawable.flip_red_56 : 
            intDigit==57 ? R.drawable.flip_red_57 : 
            intDigit==58 ? R.drawable.flip_red_58 : 
            intDigit==59 ? R.drawable.flip_red_59 : 
            intDigit==99 ? R.drawable.flip_red_pad : R.drawable.flip_red_0;
    }
    
    // flip digits color Violet
    private int getVioletFlipDigit(int intDigit) {
        // Returns flip_violet_ drawables, the set selected by palette 13 in getFlipDigit. For
        // example, 58 returns flip_violet_58, 99 returns flip_violet_pad, and 60 returns
        // flip_violet_0.
        return intDigit==1 ? R.drawable.flip_violet_1 : 
            intDigit==2 ? R.drawable.flip_violet_2 : 
            intDigit==3 ? R.drawable.flip_violet_3 : 
            intDigit==4 ? R.drawable.flip_violet_4 : 
            intDigit==5 ? R.drawable.flip_violet_5 : 
            intDigit==6 ? R.drawable.flip_violet_6 : 
            intDigit==7 ? R.drawable.flip_violet_7 : 
            intDigit==8 ? R.drawable.flip_violet_8 : 
            intDigit==9 ? R.drawable.flip_violet_9 : 
            intDigit==10 ? R.drawable.flip_violet_10 : 
            intDigit==11 ? R.drawable.flip_violet_11 : 
            intDigit==12 ? R.drawable.flip_violet_12 : 
            intDigit==13 ? R.drawable.flip_violet_13 : 
            intDigit==14 ? R.drawable.flip_violet_14 : 
            intDigit==15 ? R.drawable.flip_violet_15 : 
            intDigit==16 ? R.drawable.flip_violet_16 : 
            intDigit==17 ? R.drawable.flip_violet_17 : 
            intDigit==18 ? R.drawable.flip_violet_18 : 
            intDigit==19 ? R.drawable.flip_violet_19 : 
            intDigit==20 ? R.drawable.flip_violet_20 : 
            intDigit==21 ? R.drawable.flip_violet_21 : 
            intDigit==22 ? R.drawable.flip_violet_22 : 
            intDigit==23 ? R.drawable.flip_violet_23 : 
            intDigit==24 ? R.drawable.flip_violet_24 : 
            intDigit==25 ? R.drawable.flip_violet_25 : 
            intDigit==26 ? R.drawable.flip_violet_26 : 
            intDigit==27 ? R.drawable.flip_violet_27 : 
            intDigit==28 ? R.drawable.flip_violet_28 : 
            intDigit==29 ? R.drawable.flip_violet_29 : 
            intDigit==30 ? R.drawable.flip_violet_30 : 
            intDigit==31 ? R.drawable.flip_violet_31 : 
            intDigit==32 ? R.drawable.flip_violet_32 : 
            intDigit==33 ? R.drawable.flip_violet_33 : 
            intDigit==34 ? R.drawable.flip_violet_34 : 
            intDigit==35 ? R.drawable.flip_violet_35 : 
            intDigit==36 ? R.drawable.flip_violet_36 : 
            intDigit==37 ? R.drawable.flip_violet_37 : 
            intDigit==38 ? R.drawable.flip_violet_38 : 
            intDigit==39 ? R.drawable.flip_violet_39 : 
            intDigit==40 ? R.drawable.flip_violet_40 : 
            intDigit==41 ? R.drawable.flip_violet_41 : 
            intDigit==42 ? R.drawable.flip_violet_42 : 
            intDigit==43 ? R.drawable.flip_violet_43 : 
            intDigit==44 ? R.drawable.flip_violet_44 : 
            intDigit==45 ? R.drawable.flip_violet_45 : 
            intDigit==46 ? R.drawable.flip_violet_46 : 
            intDigit==47 ? R.drawable.flip_violet_47 : 
            intDigit==48 ? R.drawable.flip_violet_48 : 
            intDigit==49 ? R.drawable.flip_violet_49 : 
            intDigit==50 ? R.drawable.flip_violet_50 : 
            intDigit==51 ? R.drawable.flip_violet_51 : 
            intDigit==52 ? R.drawable.flip_violet_52 : 
            intDigit==53 ? R.drawable.flip_violet_53 : 
            intDigit==54 ? R.drawable.flip_violet_54 : 
            intDigit==55 ? R.drawable.flip_violet_55 :
            intDigit==56 ? R.drawable.flip_violet_56 : 
            intDigit==57 ? R.drawable.flip_violet_57 : 
            intDigit==58 ? R.drawable.flip_violet_58 : 
            intDigit==59 ? R.drawable.flip_violet_59 : 
            intDigit==99 ? R.drawable.flip_violet_pad : R.drawable.flip_violet_0;
    }
    
    // get weather icons by style
    public int getWeatherIcon(int styleId, String iconId) {
    	// Chooses one of three icon chains by styleId and returns its result. iconId is passed
    	// unchanged, so all code matching and the icon01d fallback happen inside the chosen chain.
    	// Any styleId other than 0, 1 or 2, including negative ones, uses the Cool set, so
    	// getWeatherIcon(7, "13d") returns widget_cool_13. A null iconId throws
    	// NullPointerException from whichever chain is called.
    	int idResource;
        // Each branch, default included, assigns idResource exactly once, which is what lets the
        // compiler accept reading it at the return below.
        switch (styleId) {
        // weather style Cool
            case 0:
            	// For example, getWeatherIcon(0, "02n") returns widget_cool_02.
            	idResource = getCoolIcon(iconId);
                // Without this break, case 0 would fall into case 1 and replace the Cool id with
                // the Draw id for the same code.
                break;
            // weather style Draw
            case 1:
            	// For example, getWeatherIcon(1, "09d") returns widget_draw_09.
            	idResource = getDrawIcon(iconId);
                // Keeps case 1 from falling into case 2 and being overwritten with the Natural
                // icon.
                break;
            // weather style Natural
            case 2:
            	// For example, getWeatherIcon(2, "03n") returns widget_natural_03, and
            	// getWeatherIcon(2, "xyz") returns icon01d.
            	idResource = getNaturalIcon(iconId);
                // Without this break, the Natural result would fall into default and be replaced
                // by the Cool result.
                break;
            // Repeats case 0, so an unknown style id behaves exactly like the Cool style instead
            // of failing.
            default:
            	idResource = getCoolIcon(iconId);
                break;
        }
        // Returns a drawable resource id from R, not a decoded image.
        return idResource;
    }
    
    // get digits colors by palette
    public int getFlipDigit(int paletteId, int intDigit) {
        // Picks one of fourteen digit chains by paletteId and passes intDigit through unchanged.
        // The rules of each chain therefore hold for every palette: 1 to 59 give a numbered image,
        // 99 gives pad, and anything else gives _0. Ids outside 0 to 13 use the Black chain, so
        // getFlipDigit(14, 7) returns flip_black_7. getPaletteColor uses the same palette numbers,
        // so passing one id to both gives the digit set and the color field with that number.
        int idResource;
        // Each case assigns and breaks. A missing break would let the next case overwrite the
        // result with another palette's drawable for the same value.
        switch (paletteId) {
            // flip digits color Black
            case 0:
                // For example, getFlipDigit(0, 5) returns flip_black_5.
                idResource = getBlackFlipDigit(intDigit);
                break;
            // flip digits color White
            case 1:
                // For example, getFlipDigit(1, 99) returns flip_white_pad.
                idResource = getWhiteFlipDigit(intDigit);
                break;
            // flip digits color Bisquit
            case 2:
                // For example, getFlipDigit(2, 0) returns flip_bisquit_0 through the chain's
                // fallback branch.
                idResource = getBisquitFlipDigit(intDigit);
                break;
            // flip digits color Blue
            case 3:
                // For example, getFlipDigit(3, 7) returns flip_blue_7.
                idResource = getBlueFlipDigit(intDigit);
                break;
            // flip digits color DeepBisquit
            case 4:
                // For example, getFlipDigit(4, 61) returns flip_deepbisquit_0.
                idResource = getDeepBisquitFlipDigit(intDigit);
                break;
            // flip digits color DeepBlue
            case 5:
                // For example, getFlipDigit(5, 30) returns flip_deepblue_30.
                idResource = getDeepBlueFlipDigit(intDigit);
                break;
            // flip digits color DeepGreen
            case 6:
                // For example, getFlipDigit(6, 15) returns flip_deepgreen_15.
                idResource = getDeepGreenFlipDigit(intDigit);
                break;
            // flip digits color DeepPink
            case 7:
                // For example, getFlipDigit(7, -1) returns flip_deeppink_0.
                idResource = getDeepPinkFlipDigit(intDigit);
                break;
            // flip digits color DeepRed
            case 8:
                // For example, getFlipDigit(8, 59) returns flip_deepred_59.
                idResource = getDeepRedFlipDigit(intDigit);
                break;
            // flip digits color DeepViolet
            case 9:
                // For example, getFlipDigit(9, 55) returns flip_deepviolet_55.
                idResource = getDeepVioletFlipDigit(intDigit);
                break;
            // flip digits color Green
            case 10:
                // For example, getFlipDigit(10, 10) returns flip_green_10.
                idResource = getGreenFlipDigit(intDigit);
                break;
            // flip digits color Pink
            case 11:
                // For example, getFlipDigit(11, 33) returns flip_pink_33.
                idResource = getPinkFlipDigit(intDigit);
                break;
            // flip digits color Red
            case 12:
                // For example, getFlipDigit(12, 42) returns flip_red_42.
                idResource = getRedFlipDigit(intDigit);
                break;
            // flip digits color Violet
            case 13:
                // Case 13 is the highest palette id; it and getPaletteColor's case 13 both refer
                // to palette 13.
                idResource = getVioletFlipDigit(intDigit);
                break;
            // Catches every id outside 0 to 13, negative ones included. For example,
            // getFlipDigit(-3, 4) returns flip_black_4.
            default:
                // Repeats case 0, so an unknown palette never throws and always falls back to the
                // Black digit drawables.
                idResource = getBlackFlipDigit(intDigit);
                break;
        }
        // Returns a drawable resource id; the color for the same palette id comes from
        // getPaletteColor.
        return idResource;
    }
    
    // Palette colors
    public static final int paletteColor0 = Color.argb(255, 255, 255, 255);
    /**
     * Color.argb packs alpha, red, green and blue, each 0 to 255, into one int as 0xAARRGGBB.
     * Alpha 255 with three zero channels gives 0xFF000000, which is -16777216 as a signed int:
     * opaque black. This field and paletteColor0 are the only two that differ. paletteColor0 and
     * paletteColor2 through paletteColor13 all pack to 0xFFFFFFFF, which is -1 as an int.
     */
    public static final int paletteColor1 = Color.argb(255, 0, 0, 0);
    /**
     * These fields are static final but not compile-time constants, because Color.argb is a method
     * call. They are computed once, when the class is initialised.
     */
    public static final int paletteColor2 = Color.argb(255, 255, 255, 255);
    /**
     * Opaque white, 0xFFFFFFFF, returned by getPaletteColor(3).
     */
    public static final int paletteColor3 = Color.argb(255, 255, 255, 255);
    public static final int paletteColor4 = Color.argb(255, 255, 255, 255);
    public static final int paletteColor5 = Color.argb(255, 255, 255, 255);
    public static final int paletteColor6 = Color.argb(255, 255, 255, 255);
    /**
     * Opaque white, returned by getPaletteColor(7).
     */
    public static final int paletteColor7 = Color.argb(255, 255, 255, 255);
    public static final int paletteColor8 = Color.argb(255, 255, 255, 255);
    public static final int paletteColor9 = Color.argb(255, 255, 255, 255);
    public static final int paletteColor10 = Color.argb(255, 255, 255, 255);
    public static final int paletteColor11 = Color.argb(255, 255, 255, 255);
    /**
     * Opaque white, returned by getPaletteColor(12).
     */
    public static final int paletteColor12 = Color.argb(255, 255, 255, 255);
    /**
     * Highest-numbered color field, returned by getPaletteColor(13) and matching the Violet digit
     * chain's palette number.
     */
    public static final int paletteColor13 = Color.argb(255, 255, 255, 255);
    
    
    // get palette by id
    public int getPaletteColor(int idPalette) {
    	// Returns the static field whose number equals idPalette for 0 to 13, and paletteColor0
    	// for any other value. The case comments reuse getFlipDigit's names. Case 0, labelled
    	// Black, yields opaque white, and case 1, labelled White, yields opaque black. Every other
    	// id yields opaque white. For example, getPaletteColor(8) returns paletteColor8, which is
    	// 0xFFFFFFFF, and getPaletteColor(-1) returns paletteColor0, also 0xFFFFFFFF.
    	int color;
        // Each case assigns color once and breaks. Without a break, a later case would overwrite
        // the result, so id 1 would no longer return black.
        switch (idPalette) {
            // flip digits color Black
            case 0:
                // Palette 0 returns paletteColor0, opaque white, even though getFlipDigit(0, ...)
                // returns Black digits.
                color = paletteColor0;
                break;
            // flip digits color White
            case 1:
            	// The only branch that returns black, 0xFF000000.
            	color = paletteColor1;
                break;
            // flip digits color Bisquit
            case 2:
            	// Palette 2 returns opaque white, like every id other than 1.
            	color = paletteColor2;
                break;
            // flip digits color Blue
            case 3:
            	color = paletteColor3;
                break;
            // flip digits color DeepBisquit
            case 4:
            	color = paletteColor4;
                break;
            // flip digits color DeepBlue
            case 5:
            	color = paletteColor5;
                break;
            // flip digits color DeepGreen
            case 6:
            	color = paletteColor6;
                break;
            // flip digits color DeepPink
            case 7:
            	color = paletteColor7;
                break;
            // flip digits color DeepRed
            case 8:
            	// For example, getPaletteColor(8) returns paletteColor8, packed as 0xFFFFFFFF.
            	color = paletteColor8;
                break;
            // flip digits color DeepViolet
            case 9:
            	color = paletteColor9;
                break;
            // flip digits color Green
            case 10:
            	color = paletteColor10;
                break;
            // flip digits color Pink
            case 11:
            	color = paletteColor11;
                break;
            // flip digits color Red
            case 12:
            	color = paletteColor12;
                break;
            // flip digits color Violet
            case 13:
            	// Palette 13 returns paletteColor13, opaque white.
            	color = paletteColor13;
                break;
            // Any id outside 0 to 13, such as 14 or -1, ends up here.
            default:
            	// Falls back to paletteColor0, opaque white, not paletteColor1. This matches
            	// getFlipDigit, whose default uses the palette-0 chain.
            	color = paletteColor0;
                break;
        }
        // Returns a packed ARGB int of the form 0xAARRGGBB, not a resource id, so it must not be
        // passed where a color resource id is expected.
        return color;
    }
    
}
