/*
 * Turns each CurrentAccountApplyAnnalEntity emitted by an RxJava stream into a BaseCallback call:
 * onSuccess when isSuccess() holds, otherwise onError with the entity's msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CurrentAccountApplyAnnalEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 活期申请记录列表
 */
class CurrentAccountListObserver(private val listener: BaseCallback<CurrentAccountApplyAnnalEntity>) :
    Observer<CurrentAccountApplyAnnalEntity> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(model: CurrentAccountApplyAnnalEntity) {
        if (model.isSuccess()) {
            listener.onSuccess(model)
        } else {
            listener.onError(model.msg)
        }
    }

    /**
     * The listener gets the Throwable's toString(), so both the exception class and its message
     * reach it, not a fixed text.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }

    override fun onComplete() {}
}
