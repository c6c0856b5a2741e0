/* Stand-in for the AMap 3D map SDK (com.amap.api.maps; not served by any registry): a small working replacement written for this app. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** Makes CameraUpdates. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, null, null);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        if (position == null) {
            return new CameraUpdate(null, null, null, null);
        }
        return new CameraUpdate(position.target, position.zoom, position.tilt, position.bearing);
    }
}
