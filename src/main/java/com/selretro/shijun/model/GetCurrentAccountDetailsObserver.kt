/*
 * Relays each CurrentAccountDetailsEntity emitted by an RxJava stream to a BaseCallback, calling
 * onSuccess when isSuccess is true and onError with the entity's msg otherwise.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CurrentAccountDetailsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 流动账户数据
 */
class GetCurrentAccountDetailsObserver(private val listener: BaseCallback<CurrentAccountDetailsEntity>) : Observer<CurrentAccountDetailsEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: CurrentAccountDetailsEntity) {
        if (t.isSuccess)
            listener.onSuccess(t)
        else
            listener.onError(t.msg)
    }

    /**
     * A stream failure always sends one fixed message, whatever the exception was.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

}
