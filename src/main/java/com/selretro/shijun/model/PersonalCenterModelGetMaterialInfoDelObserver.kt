/*
 * Turns CommonEntity responses into BaseCallback calls, picking onSuccess or onError by isSuccess
 * and masking stream exceptions with a fixed message.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 物资信息删除
 */
class PersonalCenterModelGetMaterialInfoDelObserver : Observer<CommonEntity> {
    private var listener: BaseCallback<CommonEntity>? = null

    constructor(listener: BaseCallback<CommonEntity>) {
        this.listener = listener
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: CommonEntity) {
        if (t.isSuccess) {
            listener?.onSuccess(t)
        } else {
            // The listener gets only msg here, not the entity, so other fields of a failed
            // response are not passed on.
            listener?.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        listener?.onError("数据错误")
    }

    override fun onComplete() {

    }
}
