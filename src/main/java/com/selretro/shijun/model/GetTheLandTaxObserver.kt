/*
 * Forwards TheLandTaxEntity emissions to a BaseCallback: isSuccess chooses onSuccess with the
 * entity, and otherwise onError with the server msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.TheLandTaxEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetTheLandTaxObserver constructor(private val listener:BaseCallback<TheLandTaxEntity>):Observer<TheLandTaxEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: TheLandTaxEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // The Throwable's toString, class name plus message, goes to the listener, so raw
        // exception text can surface there.
        listener.onError(e.toString())
    }
}
