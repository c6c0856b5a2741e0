package com.selretro.shijun.tools

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.selretro.shijun.imp.ISimpleCallback
import com.selretro.shijun.manager.AppManager
import com.selretro.shijun.safe.EasyCore

/**
 * One location fix from the AMap location client, handed on as a LocationResult (success 0 with
 * coordinates and address, otherwise the client's error code). The last fix is kept in
 * AppManager.currentPoint.
 */
class GDMapHelper {

    private var client: AMapLocationClient? = null

    fun start(callback: ISimpleCallback<LocationResult>) {
        destroyLocation()
        val option = AMapLocationClientOption()
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        option.isOnceLocation = true
        client = AMapLocationClient(EasyCore.applicationContext).apply {
            setLocationOption(option)
            setLocationListener { location ->
                val result = LocationResult()
                result.success = location?.errorCode ?: -1
                if (location != null && location.errorCode == 0) {
                    result.latitude = location.latitude
                    result.longitude = location.longitude
                    result.address = location.address
                    AppManager.currentPoint = result
                }
                callback.result(result)
            }
            startLocation()
        }
    }

    fun destroyLocation() {
        client?.stopLocation()
        client?.onDestroy()
        client = null
    }
}
