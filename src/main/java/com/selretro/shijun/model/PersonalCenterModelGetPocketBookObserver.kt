/*
 * Routes CommonEntity responses to a BaseCallback by isSuccess, passing the entity or its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class PersonalCenterModelGetPocketBookObserver(var listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: CommonEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // Unlike the observers that send a fixed message, this reports the Throwable's toString,
        // so its class name and message reach the listener.
        listener.onError(e.toString())
    }

    override fun onComplete() {

    }
}
