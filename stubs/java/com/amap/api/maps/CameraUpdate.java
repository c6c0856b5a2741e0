/* Stand-in for the AMap 3D map SDK (com.amap.api.maps; not served by any registry): a small working replacement written for this app. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/** A camera change, made by CameraUpdateFactory and applied by AMap.moveCamera/animateCamera. */
public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final Float tilt;
    private final Float bearing;

    CameraUpdate(LatLng target, Float zoom, Float tilt, Float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    CameraPosition applyTo(CameraPosition current) {
        LatLng t = target != null ? target : current.target;
        float z = zoom != null ? zoom : current.zoom;
        z = Math.max(3f, Math.min(20f, z));
        float ti = tilt != null ? tilt : current.tilt;
        float b = bearing != null ? bearing : current.bearing;
        return new CameraPosition(t, z, ti, b);
    }
}
