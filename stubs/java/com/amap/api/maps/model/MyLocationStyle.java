/* Stand-in for the AMap 3D map SDK (com.amap.api.maps; not served by any registry): a small working replacement written for this app. */
package com.amap.api.maps.model;

/** Appearance of the "my location" layer. Setters chain; the stand-in map ignores them. */
public class MyLocationStyle {
    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
