/*
 * Feeds BaseResult emissions from an RxJava stream into a BaseCallback, with success and failure
 * decided by isSuccess and stream errors reported as fixed text.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LaborerMembersObserver(private val listener: BaseCallback<BaseResult>) : Observer<BaseResult> {
    override fun onComplete() {

    }

    /**
     * The Disposable is dropped, so this class cannot end the subscription.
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
