/*
 * Forwards BanZuListEntity results from an RxJava stream to a BaseCallback, sorted into success or
 * error by isSuccess.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.BanZuListEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 考勤 获取班组列表
 */
class BanZuListObserver(private var listener: BaseCallback<BanZuListEntity>): Observer<BanZuListEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    /**
     * This runs once per emitted item, so a stream emitting two replies triggers two listener
     * calls.
     */
    override fun onNext(t: BanZuListEntity) {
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
