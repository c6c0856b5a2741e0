/* Stand-in for the AMap search SDK (com.amap.api.services; not served by any registry): a small working replacement written for this app. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** A reverse-geocoding request. Only its point is used; the radius and coordinate type are accepted and ignored. */
public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
