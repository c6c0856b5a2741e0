/*
 * Routes each CurrentAccountApplyAnnalBean emitted by an RxJava stream to a BaseCallback:
 * onSuccess when isSuccess is true, otherwise onError carrying its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CurrentAccountApplyAnnalBean
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 流动账户列表
 */
class GetCurrentAccountListObserver(private val listener: BaseCallback<CurrentAccountApplyAnnalBean>) : Observer<CurrentAccountApplyAnnalBean> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: CurrentAccountApplyAnnalBean) {
        if (t.isSuccess)
            listener.onSuccess(t)
        else
            listener.onError(t.msg)
    }

    /**
     * A stream failure is handed on as the throwable's toString text.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }


}
