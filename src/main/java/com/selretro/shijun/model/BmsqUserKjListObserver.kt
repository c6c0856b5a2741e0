/*
 * Delivers each BmaqFkEntity from an RxJava stream to a BaseCallback, choosing onSuccess or
 * onError per emission.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.BmaqFkEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * WorkModel.getBmsqUserKjList 请求的Observer
 */
class BmsqUserKjListObserver(listener: BaseCallback<BmaqFkEntity>) : Observer<BmaqFkEntity> {
    private var listener: BaseCallback<BmaqFkEntity>? = null

    init {
        this.listener = listener
    }
    /**
     * Success is decided by the response's isSuccess flag; a rejected response yields its msg
     * string to onError.
     */
    override fun onNext(t: BmaqFkEntity) {
        //接口访问成功
        if (t.isSuccess) {
            listener!!.onSuccess(t)
        } else {
            listener!!.onError(t.msg)
        }
    }

    /**
     * Any upstream failure reaches the callback as one fixed text, without the Throwable.
     */
    override fun onError(e: Throwable) {
        listener!!.onError("数据错误")
    }

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }
}
