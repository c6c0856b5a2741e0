/*
 * Passes each EntryApprovalEntity emitted by an RxJava stream to a BaseCallback. When isSuccess()
 * holds the whole entity goes to onSuccess, and otherwise its msg goes to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.EntryApprovalEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 入场审批 列表
 */
class EntryListObserver(private val listener: BaseCallback<EntryApprovalEntity>) :
        Observer<EntryApprovalEntity> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(model: EntryApprovalEntity) {
        if (model.isSuccess()) {
            listener.onSuccess(model)
        } else {
            listener.onError(model.msg)
        }
    }

    /**
     * Any Throwable becomes one fixed message, and its details are not passed on.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {}
}
