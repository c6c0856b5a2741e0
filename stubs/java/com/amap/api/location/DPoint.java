/* Stand-in for the AMap location SDK (com.amap.api.location; not served by any registry): a small working replacement written for this app. */
package com.amap.api.location;

/** A latitude/longitude pair in degrees. */
public class DPoint {
    private final double latitude;
    private final double longitude;

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
