/*
 * Hands each EntryApprovalDetailsEntity emitted by an RxJava stream to a BaseCallback. isSuccess()
 * chooses between onSuccess with the full entity and onError with its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.EntryApprovalDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 入场申请 详情
 */
class EntryViewObserver(private val listener: BaseCallback<EntryApprovalDetailsEntity>) :
        Observer<EntryApprovalDetailsEntity> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(model: EntryApprovalDetailsEntity) {
        if (model.isSuccess()) {
            listener.onSuccess(model)
        } else {
            listener.onError(model.msg)
        }
    }

    /**
     * The Throwable is dropped, and every failure reports the same fixed text.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    /**
     * Completion is ignored, so only onSuccess or onError reach the listener.
     */
    override fun onComplete() {}
}
