/* Stand-in for the AMap 3D map SDK (com.amap.api.maps; not served by any registry): a small working replacement written for this app. */
package com.amap.api.maps.model;

/** Appearance of the "my location" layer. Setters chain; the stand-in map only stores them. */
public class MyLocationStyle {
    private long interval = 1000;
    private int myLocationType;
    private int strokeColor;
    private int radiusFillColor;
    private float strokeWidth = 1f;
    private boolean showMyLocation = true;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isMyLocationShowing() {
        return showMyLocation;
    }
}
