/* Stand-in for the AMap 3D map SDK (com.amap.api.maps; not served by any registry): a small working replacement written for this app. */
package com.amap.api.maps;

/**
 * Map control switches. Setters return void so Kotlin property syntax
 * (isMyLocationButtonEnabled = true) compiles. The stand-in map only stores the switches that
 * have a getter and ignores the others.
 */
public class UiSettings {
    private boolean myLocationButtonEnabled;
    private boolean scaleControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControlsEnabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        this.scaleControlsEnabled = enabled;
    }

    public void setLogoPosition(int position) {
    }
}
