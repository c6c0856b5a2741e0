/*
 * Forwards TotalSalaryPersonalEntity results to the BaseCallback: onSuccess when isSuccess()
 * holds, otherwise onError carrying the entity's msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.TotalSalaryPersonalEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetAttendanceYffGzObserver(val listener: BaseCallback<TotalSalaryPersonalEntity>): Observer<TotalSalaryPersonalEntity> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: TotalSalaryPersonalEntity) {
        if (t.isSuccess()){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * Reports e.toString(), so the listener gets the exception's class and message instead of a
     * fixed text.
     */
    override fun onError(e: Throwable) {
            listener.onError(e.toString())
    }

}
