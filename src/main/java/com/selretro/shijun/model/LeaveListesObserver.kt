/*
 * Passes QuitApprovalEntity responses from an RxJava stream to a BaseCallback: success by
 * isSuccess, failure as the response msg or a fixed message.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.QuitApprovalEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LeaveListesObserver(private val listener: BaseCallback<QuitApprovalEntity>) : Observer<QuitApprovalEntity> {

    override fun onSubscribe(d: Disposable) {
        //开始
    }

    override fun onNext(t: QuitApprovalEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    /**
     * Reached when the stream fails without delivering a response; there is no msg to pass, so a
     * fixed one is used.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {

    }
}
