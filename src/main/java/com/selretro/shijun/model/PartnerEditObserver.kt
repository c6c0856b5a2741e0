/*
 * Forwards each CommonEntity emitted by an RxJava source to a BaseCallback, picking onSuccess or
 * onError from isSuccess, so callers get one result per emission.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class PartnerEditObserver(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity>{
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: CommonEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * The Throwable is dropped, and only a fixed message reaches the listener.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

}
