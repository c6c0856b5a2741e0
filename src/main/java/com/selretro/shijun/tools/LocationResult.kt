package com.selretro.shijun.tools

/**
 * One location fix: success 0 means the fix is usable; address may be null.
 */
class LocationResult {
    var success: Int = -1
    var address: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
