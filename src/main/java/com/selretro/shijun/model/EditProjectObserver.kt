/*
 * Hands each CommonEntity reply of an RxJava stream to a BaseCallback, via onSuccess if isSuccess
 * holds and via onError with msg otherwise.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 考勤  编辑项目信息
 */
class EditProjectObserver(private var listener: BaseCallback<CommonEntity>): Observer<CommonEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: CommonEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    /**
     * Stream failures drop the Throwable and report one fixed message.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
