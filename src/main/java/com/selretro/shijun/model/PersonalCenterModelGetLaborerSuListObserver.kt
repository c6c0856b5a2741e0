/*
 * Forwards WorkerJobPricingEntity responses from an RxJava stream to a BaseCallback: a response
 * with isSuccess set goes to onSuccess, otherwise its msg goes to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.WorkerJobPricingEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 劳务人员用户端-根据项目需求查看工种
 */
class PersonalCenterModelGetLaborerSuListObserver : Observer<WorkerJobPricingEntity> {
    /**
     * Only the constructor assigns this, with a non-null value, so the safe calls below always
     * reach it.
     */
    private var listener: BaseCallback<WorkerJobPricingEntity>? = null

    constructor(listener: BaseCallback<WorkerJobPricingEntity>) {
        this.listener = listener
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: WorkerJobPricingEntity) {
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
