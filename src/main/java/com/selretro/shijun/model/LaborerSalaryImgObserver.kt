/*
 * Hands BaseResult items from an RxJava stream to a BaseCallback, reporting unsuccessful results
 * and stream failures both through onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LaborerSalaryImgObserver(private val listener: BaseCallback<BaseResult>) : Observer<BaseResult> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    /**
     * The whole result object is passed to onSuccess, so the listener reads any payload from it.
     */
    override fun onNext(t: BaseResult) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.getMsg())
        }
    }

    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
