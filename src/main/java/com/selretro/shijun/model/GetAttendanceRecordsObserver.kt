/*
 * Delivers PADEntity results to the BaseCallback: onSuccess for successful results, onError with
 * msg for the rest.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.PADEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetAttendanceRecordsObserver(val listener: BaseCallback<PADEntity>): Observer<PADEntity> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: PADEntity) {
        if (t.isSuccess()){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * Any stream failure reaches the listener only as the fixed text "数据错误".
     */
    override fun onError(e: Throwable) {
            listener.onError("数据错误")
    }

}
