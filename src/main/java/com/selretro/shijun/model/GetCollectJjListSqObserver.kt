/*
 * Hands each SSTBonusBetailsEntity from an RxJava stream to a BaseCallback, choosing onSuccess or
 * onError with the entity's msg according to isSuccess.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SSTBonusBetailsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetCollectJjListSqObserver(private val listener: BaseCallback<SSTBonusBetailsEntity>) : Observer<SSTBonusBetailsEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    /**
     * Runs once per emitted item, so a stream that emits several items calls the listener several
     * times.
     */
    override fun onNext(t: SSTBonusBetailsEntity) {
        if (t.isSuccess)
            listener.onSuccess(t)
        else
            listener.onError(t.msg)
    }

    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }


}
