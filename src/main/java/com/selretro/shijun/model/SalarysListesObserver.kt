/*
 * Carries SalaryApprovalEntity responses from an RxJava stream to a BaseCallback, sending the full
 * entity on success and its msg otherwise.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SalaryApprovalEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 *  工资单列表
 */
class SalarysListesObserver(private val listener: BaseCallback<SalaryApprovalEntity>) :
    Observer<SalaryApprovalEntity> {

    override fun onSubscribe(d: Disposable) {
        //开始
    }

    override fun onNext(t: SalaryApprovalEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    /**
     * Every stream error becomes the same fixed message, so different failure causes look alike to
     * the listener.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {

    }
}
