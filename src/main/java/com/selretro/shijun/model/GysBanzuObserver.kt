/*
 * Relays each WorkBanZuEntity from an RxJava stream to a BaseCallback: onSuccess with the whole
 * entity when isSuccess() holds, otherwise onError with its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 供应商班组
 */
class GysBanzuObserver(private val listener: BaseCallback<WorkBanZuEntity>) :
        Observer<WorkBanZuEntity> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(model: WorkBanZuEntity) {
        if (model.isSuccess()) {
            listener.onSuccess(model)
        } else {
            listener.onError(model.msg)
        }
    }

    /**
     * Every Throwable becomes the same fixed text for the listener.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {}
}
