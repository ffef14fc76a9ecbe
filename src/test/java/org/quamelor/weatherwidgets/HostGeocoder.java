/*
 * Replaces Geocoder under Robolectric for the tests that list it in @Config, so no lookup needs a
 * network. A reverse lookup gives one address named Warsaw at the asked coordinates. A name lookup
 * gives two fixed addresses whose names begin with the query. Both ignore max.
 */
package org.quamelor.weatherwidgets;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Plays the host's geocoder: any coordinates are in Warsaw, and any name has two places. */
@Implements(Geocoder.class)
public class HostGeocoder {
	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int max) {
		List<Address> places = new ArrayList<>();
		places.add(place("Warsaw", latitude, longitude));
		return places;
	}

	@Implementation
	protected List<Address> getFromLocationName(String name, int max, double lowerLeftLatitude, double lowerLeftLongitude,
			double upperRightLatitude, double upperRightLongitude) {
		List<Address> places = new ArrayList<>();
		// Old Town comes first: LocationTest picks index 0 and expects its latitude to be stored
		// as 50061.
		places.add(place(name + " Old Town", 50.0614, 19.9366));
		places.add(place(name + " Airport", 50.0777, 19.7848));
		return places;
	}

	private static Address place(String name, double lat, double lon) {
		Address address = new Address(Locale.US);
		address.setFeatureName(name);
		address.setLatitude(lat);
		address.setLongitude(lon);
		return address;
	}
}
