/*
 * Bridges an RxJava CommonEntity stream to a BaseCallback, sending a successful item to onSuccess
 * and a failed one's msg to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CurrentAccountSuObserver(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(model: CommonEntity) {
        if (model.isSuccess()) {
            listener.onSuccess(model)
        } else {
            listener.onError(model.msg)
        }
    }

    /**
     * The Throwable is discarded and a fixed message is sent, so the listener cannot tell failure
     * causes apart.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {}
}
