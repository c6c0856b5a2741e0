/* Stand-in for the AMap 3D map SDK (com.amap.api.maps; not served by any registry): a small working replacement written for this app. */
package com.amap.api.maps;

/** Map construction options; only the logo position constant is used. */
public class AMapOptions {
    public static final int LOGO_POSITION_BOTTOM_LEFT = 0;
}
