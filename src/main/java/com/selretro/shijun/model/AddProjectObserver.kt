/*
 * Bridges an RxJava stream of CommonEntity results to a BaseCallback, so the caller hears one
 * success or error for each emitted item.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 考勤  新建项目
 */
class AddProjectObserver(private var listener: BaseCallback<CommonEntity>): Observer<CommonEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    /**
     * A reply with isSuccess false is reported through onError with its msg text.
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
}
