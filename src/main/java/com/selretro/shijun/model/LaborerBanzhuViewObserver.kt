/*
 * Routes TeamLeaderDetailsEntity responses from an RxJava stream into a BaseCallback: a successful
 * entity goes to onSuccess, and an unsuccessful one goes to onError with its getMsg text.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.TeamLeaderDetailsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LaborerBanzhuViewObserver(private val listener: BaseCallback<TeamLeaderDetailsEntity>) : Observer<TeamLeaderDetailsEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: TeamLeaderDetailsEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.getMsg())
        }
    }

    /**
     * The Throwable is replaced with a fixed message, so the cause is not visible to the listener.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
