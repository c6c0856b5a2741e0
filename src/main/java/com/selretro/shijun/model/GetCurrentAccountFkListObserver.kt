/*
 * Turns each CurrentAccountApplyAnnalEntity from an RxJava stream into a BaseCallback call, using
 * onSuccess on isSuccess and onError with the entity's msg otherwise.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CurrentAccountApplyAnnalEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetCurrentAccountFkListObserver(private val listener: BaseCallback<CurrentAccountApplyAnnalEntity>) :
    Observer<CurrentAccountApplyAnnalEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: CurrentAccountApplyAnnalEntity) {
        if (t.isSuccess)
            listener.onSuccess(t)
        else
            listener.onError(t.msg)
    }

    /**
     * The listener receives the throwable's toString text as the error message.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }


}
