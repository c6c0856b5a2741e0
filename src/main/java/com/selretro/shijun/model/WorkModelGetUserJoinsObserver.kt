/*
 * Routes CommonEntity replies to a BaseCallback by isSuccess, so the listener gets the entity on
 * success and only the msg text otherwise.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 班组
 */
class WorkModelGetUserJoinsObserver(private val listener:BaseCallback<CommonEntity>): Observer<CommonEntity>{
    override fun onNext(t: CommonEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }
    /**
     * Every thrown error reaches the listener as the same fixed message.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
    override fun onComplete() {   }
    override fun onSubscribe(d: Disposable) {    }
}
