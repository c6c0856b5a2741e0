/* Stand-in for the AMap location SDK (com.amap.api.location; not served by any registry): a small working replacement written for this app. */
package com.amap.api.location;

/** Receives location results from an AMapLocationClient, on the main thread. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
