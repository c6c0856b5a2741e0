/*
 * Forwards a CommonEntity response from an RxJava stream to a BaseCallback by its isSuccess flag,
 * with a fixed message for stream failures.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 *  审批服务费入账
 */
class SupplierFeeAgreeObserver(private val listener: BaseCallback<CommonEntity>) :
    Observer<CommonEntity> {

    override fun onSubscribe(d: Disposable) {
    }

    /**
     * The listener gets either the whole entity or just its msg, never both.
     */
    override fun onNext(t: CommonEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {

    }
}
