/*
 * Forwards each CommonEntity from an RxJava stream to a BaseCallback: a successful item goes to
 * onSuccess, and otherwise its msg goes to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class EntrySuObserver(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {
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
     * The Throwable is ignored and a fixed message is reported instead.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    /**
     * Completion is ignored, so the listener learns nothing further once the stream ends.
     */
    override fun onComplete() {}
}
