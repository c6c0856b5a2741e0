/*
 * Adapts an RxJava stream of JobPricingEntity to a BaseCallback, choosing onSuccess or onError for
 * each emitted entity from its isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.JobPricingEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LaborerMemberObserver(private val listener: BaseCallback<JobPricingEntity>) : Observer<JobPricingEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: JobPricingEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.getMsg())
        }
    }

    /**
     * Stream failures reach the listener through the same onError as failed results, but with a
     * fixed text instead of the entity's message.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
