/*
 * Converts CommonEntity replies from an RxJava stream into BaseCallback success or error calls,
 * based on isSuccess.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 考勤  编辑项目班组
 */
class EditProjectBanZuObserver(private var listener: BaseCallback<CommonEntity>): Observer<CommonEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    /**
     * A failed reply still reaches onError, carrying its own msg text rather than a fixed one.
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
