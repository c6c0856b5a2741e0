/*
 * Forwards CommonEntity results of an RxJava stream to a BaseCallback: a successful item goes to
 * onSuccess, and a failed one's msg goes to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 入场删除
 */
class EntryDelObserver(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(model: CommonEntity) {
        if (model.isSuccess()) {
            listener.onSuccess(model)
        } else {
            listener.onError(model.msg)
        }
    }

    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    /**
     * Completion is ignored, so the listener only ever sees onSuccess or onError.
     */
    override fun onComplete() {}
}
