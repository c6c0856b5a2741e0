/*
 * Lets the user pick a spot on an AMap map and returns it to the caller. On start, one
 * high-accuracy location fix animates the camera to the device. Every time the camera stops
 * moving, whether from that animation or from a user drag, the pin icon pulses, the map centre is
 * stored as strings and a reverse-geocode query is sent. The geocode answer arrives later and
 * fills address and the location label, and submit returns lat, lng and address with result code
 * 100. The activity forwards its create, resume, pause, save and destroy calls to the map view to
 * drive its lifecycle.
 */
package com.selretro.shijun.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.geocoder.RegeocodeQuery
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_positioning.*

class PositioningActivity : BaseAppActivity(),AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    override fun initView(): Int {
        return R.layout.activity_positioning
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Back closes this activity through ActivityStackManager without calling setResult, so the
        // caller gets no coordinates.
        btnBack.setOnClickListener { ActivityStackManager.instances.finish(this) }

        // The map view must receive onCreate with the saved state before its map is read below.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.map
        }

        //定位蓝点样式
        val myLocationStyle = MyLocationStyle()
//设置连续定位模式下的定位间隔，单位为毫秒。
        myLocationStyle.interval(2000)
//设置定位蓝点的展现模式
        myLocationStyle.myLocationType(5)
        // Alpha 0 makes both the stroke and the fill of the accuracy circle fully transparent.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap?.setMyLocationStyle(myLocationStyle)
        aMap?.getUiSettings()?.setMyLocationButtonEnabled(true);//显示默认的定位按钮
        aMap?.setMyLocationEnabled(true);// 可触发定位并显示定位层
        //加载缩放等级
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(18F))
        // The !! relies on aMap having been taken from mMapView.map just above.
        val uiSettings = aMap!!.uiSettings //实例化UiSettings类对象
        uiSettings.setZoomControlsEnabled(false)//控制默认缩放按钮是否显示
        uiSettings.isMyLocationButtonEnabled = true//显示默认的定位按钮
        aMap?.isMyLocationEnabled = true//可触发定位并显示定位层
        uiSettings.isScaleControlsEnabled = true//控制比例尺控件是否显示
        uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT)//控制logo的显示位置

        // The geocoder is created before goLocation starts locating. A fix moves the camera, and
        // the camera callback reaches getAddressByLatlng, which dereferences geocodeSearch with
        // !!.
        geocodeSearch= GeocodeSearch(this);
        geocodeSearch?.setOnGeocodeSearchListener(this);
        goLocation()

        aMap?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {}
            // The map centre is what gets stored and geocoded, not the device position, so
            // dragging the map changes the picked spot.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                animTranslate()
                // Coordinates are kept as decimal strings, so latitude 39.9 becomes "39.9". The
                // leading "" concatenation adds nothing.
                lat = ""+cameraPosition.target.latitude.toString()
                lng =""+cameraPosition.target.longitude.toString()
                getAddressByLatlng(cameraPosition.target.latitude,cameraPosition.target.longitude)
            }
        })

        tvSubmit.setOnClickListener {
            // If the camera has not stopped yet or the geocoder has not answered, lat, lng or
            // address are still null and go into the Intent as null.
            setResult(100,Intent()
                .putExtra("lat",lat)
                .putExtra("lng",lng)
                .putExtra("address",address))
            ActivityStackManager.instances.finish(this)
        }
    }

    override fun initData() {
    }

    // These hold the centre of the last finished camera move, as strings for the result Intent.
    // address is set only by onRegeocodeSearched.
    private var lat : String ?=null
    private var lng : String ?=null
    private var address : String ?=null

    override fun onDestroy() {
        super.onDestroy()
        // onLocationChanged may already have stopped and destroyed this client. The ?. only skips
        // these calls when goLocation never ran.
        mlocationClient?.stopLocation()
        mlocationClient?.onDestroy()
        mMapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
        mMapView.onSaveInstanceState(outState);
    }

    private var aMap: AMap? = null
    var mlocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    private var geocodeSearch: GeocodeSearch? = null

    // Only reverse lookups are issued, so forward results are ignored.
    override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {

    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        // A null result or address leaves the previous address and label unchanged. rCode is not
        // checked.
        if (result?.regeocodeAddress == null) return
        val regeocodeAddress = result.regeocodeAddress
        val formatAddress = regeocodeAddress.formatAddress // 获取格式化好的地址
        val _address: String = regeocodeAddress.province + regeocodeAddress.city + regeocodeAddress.district
        // 获取去掉地址中省市区信息后的字符串

        val address_ = formatAddress.replaceFirst(_address, "", false)
        // The province, city and district prefix is removed from the formatted address, and the
        // address is rebuilt with dashes. For province P, city C, district D and formatted address
        // "PCDX", address becomes "P-C-D-X". If that prefix is not found, the whole formatted
        // address follows the dashes.
        address = ""+regeocodeAddress.province+
                "-"+regeocodeAddress.city + "-" +
                regeocodeAddress.district + "-" + address_
        tvLocation.setText("我的位置：\n"+address)
    }
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation != null) {
            // Error code 0 is success. With any other code the camera is not moved, so no lookup
            // follows from this fix.
            if (amapLocation!!.errorCode === 0){
                //定位成功，把地图中心移到当前位置
                setMapCenter(amapLocation)
            }
        }
        // Any callback, success or error, stops and destroys the client, so at most one fix
        // recentres the map.
        mlocationClient!!.stopLocation()
        mlocationClient!!.onDestroy()
    }

    // Builds a client set up for a single high-accuracy fix and starts it. The result arrives in
    // onLocationChanged.
    private fun goLocation() {
        //初始化定位
        mlocationClient = AMapLocationClient(this)
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()
        //设置定位回调监听
        mlocationClient!!.setLocationListener(this)
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption!!.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        //设置定位间隔,单位毫秒
        mLocationOption!!.setInterval(-1000)
        //设置是否只定位一次
        mLocationOption!!.setOnceLocation(true)
        //给定位客户端对象设置定位参数
        mlocationClient!!.setLocationOption(mLocationOption)
        //启动定位
        mlocationClient!!.startLocation()
    }

    private var animatorSet: AnimatorSet? = null
    // The animator set is built once on first use and reused. Each call scales ivLocation down to
    // half size and back on both axes over 300 ms.
    fun animTranslate() {
        if (animatorSet == null) {
            animatorSet = AnimatorSet()
            animatorSet!!.playTogether(ObjectAnimator.ofFloat(ivLocation, "scaleX", 1f, 0.5f, 1.0f) //横向缩放
                    .setDuration(300),
                ObjectAnimator.ofFloat(ivLocation, "scaleY", 1f, 0.5f, 1.0f) //纵向缩放
                    .setDuration(300)
            )
        }
        animatorSet!!.start()

    }


    /**
     * 发起逆地理编码查询
     */
    private fun getAddressByLatlng(mlat: Double, mlng: Double) {
        val point = LatLonPoint(mlat, mlng)
        val query: RegeocodeQuery?
        query = RegeocodeQuery(point, 50f, GeocodeSearch.AMAP)
        // The query runs asynchronously and answers in onRegeocodeSearched. It searches a 50 m
        // radius around the point, given in AMAP coordinates.
        geocodeSearch!!.getFromLocationAsyn(query)
    }

    private fun setMapCenter(amapLocation: AMapLocation) {
        val mLat = amapLocation.latitude
        val mLng = amapLocation.longitude
        // The camera animates over 300 ms to zoom 15 with no tilt or rotation, replacing the zoom
        // 18 set in bindEvent. When the animation finishes, the camera listener fires and sends
        // the first reverse geocode.
        aMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(
            CameraPosition(
                LatLng(mLat, mLng), 15f, 0f, 0f)), 300,
            null)
    }
}
