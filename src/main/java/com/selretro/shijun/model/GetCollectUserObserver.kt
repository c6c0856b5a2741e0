/*
 * Routes each SSTUserInfoEntity emitted by an RxJava stream to a BaseCallback: onSuccess on
 * isSuccess, otherwise onError with the entity's msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SSTUserInfoEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetCollectUserObserver(private val listener: BaseCallback<SSTUserInfoEntity>) : Observer<SSTUserInfoEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: SSTUserInfoEntity) {
        if (t.isSuccess)
            listener.onSuccess(t)
        else
            listener.onError(t.msg)
    }

    /**
     * A stream failure reaches the listener as the throwable's toString text.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }


}
