/*
 * Routes ManageAttendanceBanZuEntity results to the BaseCallback: onSuccess for results passing
 * isSuccess(), onError with msg for the rest.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.ManageAttendanceBanZuEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetAttendanceGlBanzuObserver(val listener: BaseCallback<ManageAttendanceBanZuEntity>): Observer<ManageAttendanceBanZuEntity> {
    override fun onComplete() {
    }

    /**
     * Nothing is stored from the Disposable, so cancelling must happen elsewhere.
     */
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ManageAttendanceBanZuEntity) {
        if (t.isSuccess()){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * Network or parsing failures are replaced by the fixed text "数据错误", losing the original
     * cause.
     */
    override fun onError(e: Throwable) {
            listener.onError("数据错误")
    }

}
