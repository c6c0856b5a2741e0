/*
 * Delivers TeamLeaderListEntity results from an RxJava stream to a BaseCallback, calling onSuccess
 * or onError depending on the entity's isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.TeamLeaderListEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LaborerBanzhuListObserver(private val listener: BaseCallback<TeamLeaderListEntity>) : Observer<TeamLeaderListEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    /**
     * Every emitted item is forwarded, so a stream that emits twice calls the listener twice.
     */
    override fun onNext(t: TeamLeaderListEntity) {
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
