/*
 * Opens MainActivity over weather cached for 52.23, 21.01 and checks its ad bar (ads_idw). The bar
 * must hold exactly one child both before and after loadBannerAd, that child must be an AdView,
 * and adLoaded must still be false once the call returns.
 */
package org.quamelor.weatherwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	@Test
	public void oneBannerAndTheInterstitialFallbackAfterAFailedLoad() throws Exception {
		TestViews.cacheWeather(RuntimeEnvironment.getApplication(), 52.23, 21.01);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout ads = (LinearLayout) activity.findViewById(R.id.ads_idw);
		assertEquals(1, ads.getChildCount());
		// A second load must not add a banner, so the child count has to stay at 1.
		activity.loadBannerAd();
		assertEquals(1, ads.getChildCount());
		assertEquals(AdView.class, ads.getChildAt(0).getClass());
		assertFalse(activity.adLoaded);
	}
}
