/*
 * Forwards each emitted AttendanceEntity to a BaseCallback, splitting on its isSuccess flag;
 * completion and subscription events are ignored.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.AttendanceEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FieldWorkObserver  (private var listener: BaseCallback<AttendanceEntity>):
    Observer<AttendanceEntity> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: AttendanceEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            // A failed result yields its msg to the listener.
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // Network or parse errors all reach the listener as the same fixed text, with the
        // Throwable dropped.
        listener.onError("数据错误")
    }

}
