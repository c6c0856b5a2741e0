/*
 * Relays CommonEntity results from an RxJava stream to a BaseCallback: an item for which
 * isSuccess() holds goes to onSuccess, any other sends its msg to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CurrentAccountNoObserver(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {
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
     * Every stream failure reports the same fixed text, and the Throwable itself is dropped.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {}
}
