/*
 * Routes ManageAttendanceEntity results to the BaseCallback by isSuccess(), sending failures' msg
 * to onError, and on stream errors also writes the cause to the Android log.
 */
package com.selretro.shijun.model

import android.util.Log

import com.selretro.shijun.bean.ManageAttendanceEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetAttendanceGlProjectObserver(val listener: BaseCallback<ManageAttendanceEntity>): Observer<ManageAttendanceEntity> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ManageAttendanceEntity) {
        if (t.isSuccess()){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
            // The listener is told first with the fixed text "数据错误"; only the log below keeps the
            // real cause.
            listener.onError("数据错误")
            // Logs under tag "TAG", using the message, or toString() when the message is null.
            Log.e("TAG",e.message ?: e.toString())
    }

}
