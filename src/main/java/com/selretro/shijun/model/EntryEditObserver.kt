/*
 * Relays each CommonEntity from an RxJava stream to a BaseCallback, using isSuccess() to choose
 * between onSuccess and onError with the entity's msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 入场编辑
 */
class EntryEditObserver(private val listener: BaseCallback<CommonEntity>) :
        Observer<CommonEntity> {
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
     * The Throwable is not passed on, and every failure gives the listener the same fixed text.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {}
}
