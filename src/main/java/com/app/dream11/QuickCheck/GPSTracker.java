/*
 * Reads a one-off device position from the last known network or GPS fix and turns it into a state
 * name with the platform Geocoder. The constructor calls updateLocation at once, so a new instance
 * already holds location, latitude, longitude and the provider flags. updateLocation registers the
 * instance as a LocationListener but removes the registration before returning, and the listener
 * methods do nothing.
 */
package com.app.dream11.QuickCheck;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Locale;

public class GPSTracker extends Service implements LocationListener {

    /**
     * Context used for the LocationManager and the Geocoder, and by the fragment for its settings
     * dialog.
     */
    final Context context;
    boolean networkEnabled = false;
    double longitude;
    double latitude;
    /**
     * Last fix read. It is not reset at the start of updateLocation, and the fragment sets it to
     * null after using it.
     */
    Location location;
    /**
     * Set true when either provider is enabled; no call sets it back to false.
     */
    boolean canGetLocation = false;
    boolean gpsEnabled = false;
    protected LocationManager locationManager;


    public GPSTracker(Context context) {
        super();
        this.context = context;
        updateLocation();
    }

    /**
     * The network provider is tried first, and GPS is read only when no location is held after
     * that step. With only GPS enabled and a location left from an earlier call, that old value is
     * returned unchanged. Any exception, such as a SecurityException when location permission is
     * missing, is printed and the current location is returned.
     */
    public final Location updateLocation() {
        try {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!gpsEnabled && !networkEnabled) {
                // no location provider is enabled

            } else {
                canGetLocation = true;

                if (networkEnabled) {
                    // The registration asks for updates every 1000 ms or 1 m. It is removed at the
                    // end of this method, so the returned value comes from getLastKnownLocation.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, this);
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }


                if (gpsEnabled) {
                    if (location == null) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, this);

                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }
                }


                locationManager.removeUpdates(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return location;
    }

    /**
     * Looks up at most one address for the held location and returns its admin area, the state or
     * province. A null location, an empty result list or a geocoder failure is caught and yields
     * the empty string.
     */
    public final String getStateName() {
        String stateName = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            Address address = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1).get(0);
            stateName = address.getAdminArea();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stateName;
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
