/*
 * Routes each PersonalAttendanceEntity emitted by an RxJava stream to a BaseCallback: onSuccess if
 * isSuccess is true, otherwise onError carrying the entity's msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.PersonalAttendanceEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 工资总和
 */
class GetCollectGzSumObserver(private val listener: BaseCallback<PersonalAttendanceEntity>) : Observer<PersonalAttendanceEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: PersonalAttendanceEntity) {
        if (t.isSuccess)
            listener.onSuccess(t)
        else
            listener.onError(t.msg)
    }

    /**
     * The throwable's toString text is passed on as the error message.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }


}
