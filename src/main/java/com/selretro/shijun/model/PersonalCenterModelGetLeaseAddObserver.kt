/*
 * Routes CommonEntity responses from an RxJava stream into a BaseCallback by their isSuccess flag
 * and turns any stream error into a fixed message.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 租用/废铁添加
 */
class PersonalCenterModelGetLeaseAddObserver : Observer<CommonEntity> {
    private var listener: BaseCallback<CommonEntity>? = null

    constructor(listener: BaseCallback<CommonEntity>) {
        this.listener = listener
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: CommonEntity) {
        // For example, a response with isSuccess false goes to onError with its msg, never to
        // onSuccess.
        if (t.isSuccess) {
            listener?.onSuccess(t)
        } else {
            listener?.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        listener?.onError("数据错误")
    }

    override fun onComplete() {

    }
}
