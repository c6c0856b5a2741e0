/*
 * Sends each BounsAmountEntity emitted by an RxJava stream to a BaseCallback, as onSuccess when
 * isSuccess holds and as onError with its msg otherwise.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.BounsAmountEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetCollectJjListObserver(private val listener: BaseCallback<BounsAmountEntity>) : Observer<BounsAmountEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: BounsAmountEntity) {
        if (t.isSuccess)
            listener.onSuccess(t)
        else
            listener.onError(t.msg)
    }

    /**
     * The listener gets the throwable's toString text for a stream failure.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }


}
