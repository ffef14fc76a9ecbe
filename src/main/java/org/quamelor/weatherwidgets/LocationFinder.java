package org.quamelor.weatherwidgets;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;

/**
 * The device's last known fix and the geocoder's lookups. A fix is {latitude, longitude}, taken
 * from GPS, else the network, else the passive provider; {0, 0} means there is none.
 */
public class LocationFinder {
	private Context context;

	LocationFinder(Context context) {
		this.context = context;
	}

	public double[] findLastLocation() {
		double[] loc = {0, 0};
		String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
		try {
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : providers) {
				Location last = locationManager.getLastKnownLocation(provider);
				if (last != null) {
					loc[0] = last.getLatitude();
					loc[1] = last.getLongitude();
					break;
				}
			}
		} catch (Exception e) {
		}
		return loc;
	}

	public double[] getLocation() {
		return findLastLocation();
	}

	public List<Address> reverseGeocode(double latitude, double longitude, int max) throws IOException {
		return new Geocoder(context).getFromLocation(latitude, longitude, max);
	}

	public List<Address> findLocations(String query, int max) throws IOException {
		return new Geocoder(context).getFromLocationName(query, max);
	}
}
