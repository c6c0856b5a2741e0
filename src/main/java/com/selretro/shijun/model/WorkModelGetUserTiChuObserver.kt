/*
 * Bridges CommonEntity replies to a BaseCallback, calling onSuccess when isSuccess is set and
 * onError with the reply's msg when it is not.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 班组
 */
class WorkModelGetUserTiChuObserver(private val listener:BaseCallback<CommonEntity>): Observer<CommonEntity> {
    override fun onNext(t: CommonEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }
    /**
     * Stream errors reach onError as one fixed message instead of the exception text.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
    override fun onComplete() {   }
    override fun onSubscribe(d: Disposable) {    }
}
