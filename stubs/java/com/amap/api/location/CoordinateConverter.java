/* Stand-in for the AMap location SDK (com.amap.api.location; not served by any registry): a small working replacement written for this app. */
package com.amap.api.location;

/** Coordinate helpers. Only the distance calculation is provided. */
public class CoordinateConverter {
    /** Mean earth radius in metres. */
    private static final double EARTH_RADIUS_M = 6371008.8;

    private CoordinateConverter() {
    }

    /**
     * Great-circle (haversine) distance between two points, in metres. Returns 0 when either
     * point is null.
     */
    public static float calculateLineDistance(DPoint start, DPoint end) {
        if (start == null || end == null) {
            return 0f;
        }
        double lat1 = Math.toRadians(start.getLatitude());
        double lat2 = Math.toRadians(end.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.getLongitude() - start.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(Math.max(0.0, 1 - a)));
        return (float) (EARTH_RADIUS_M * c);
    }
}
