/*
 * Forwards BaseResult emissions from an RxJava stream to a BaseCallback, split by isSuccess, with
 * stream errors reduced to fixed text.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LaborerSalaryNoObserver(private val listener: BaseCallback<BaseResult>) : Observer<BaseResult> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: BaseResult) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.getMsg())
        }
    }

    /**
     * The Throwable is neither logged nor passed on, only replaced.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
