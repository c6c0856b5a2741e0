/*
 * Bridges an RxJava CommonEntity stream to a BaseCallback, where isSuccess() decides whether the
 * entity goes to onSuccess or its msg goes to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class EntryQiObserver(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {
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
     * Every Throwable leads to the same fixed text, so failure causes cannot be told apart
     * downstream.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {}
}
