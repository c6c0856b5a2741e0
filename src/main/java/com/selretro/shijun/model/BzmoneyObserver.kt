/*
 * Feeds PocketBookTjEntity replies from an RxJava stream into a BaseCallback, choosing onSuccess
 * or onError by isSuccess.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.PocketBookTjEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 获取记账统计
 */
class BzmoneyObserver(private var listener: BaseCallback<PocketBookTjEntity>): Observer<PocketBookTjEntity> {
    override fun onNext(t: PocketBookTjEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onComplete() {

    }

    /**
     * Stream failures pass the Throwable's toString text to onError, which includes its class
     * name.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }
}
