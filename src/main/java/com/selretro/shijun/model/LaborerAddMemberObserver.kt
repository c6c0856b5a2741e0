/*
 * Passes BaseResult emissions from an RxJava stream to a BaseCallback, splitting them by
 * isSuccess, while any stream failure maps to a fixed error text.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LaborerAddMemberObserver(private val listener: BaseCallback<BaseResult>) : Observer<BaseResult> {
    override fun onComplete() {

    }

    /**
     * The Disposable is not stored, so this observer cannot cancel its own subscription.
     */
    override fun onSubscribe(d: Disposable) {
    }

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
