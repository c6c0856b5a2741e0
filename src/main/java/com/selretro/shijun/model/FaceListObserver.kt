/*
 * Relays each FaceApprovalEntity from an RxJava stream to a BaseCallback, sending a successful
 * item to onSuccess and a failed one's msg to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.FaceApprovalEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FaceListObserver(private val listener: BaseCallback<FaceApprovalEntity>) : Observer<FaceApprovalEntity> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(model: FaceApprovalEntity) {
        if (model.isSuccess()) {
            listener.onSuccess(model)
        } else {
            listener.onError(model.msg)
        }
    }

    /**
     * Failures of the stream are reported as one fixed message, and the Throwable is not
     * forwarded.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {}
}
