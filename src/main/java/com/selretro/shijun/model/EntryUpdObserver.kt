/*
 * Turns CommonEntity items from an RxJava stream into BaseCallback calls: onSuccess with the
 * entity when isSuccess() holds, onError with msg otherwise.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 入场申请 修改
 */
class EntryUpdObserver(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {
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
     * Any stream failure reaches the listener as one fixed message, whatever its cause.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {}
}
