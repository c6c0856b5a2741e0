/* Stand-in for the AMap 3D map SDK (com.amap.api.maps; not served by any registry): a small working replacement written for this app. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/** Makes CameraUpdates. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, null, null, null);
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(null, null, 1f, null, null);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(null, null, -1f, null, null);
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate(null, null, amount, null, null);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null, null, null, null);
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return newLatLng(latLng);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom, null, null, null);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        if (position == null) {
            return new CameraUpdate(null, null, null, null, null);
        }
        return new CameraUpdate(position.target, position.zoom, null, position.tilt, position.bearing);
    }
}
