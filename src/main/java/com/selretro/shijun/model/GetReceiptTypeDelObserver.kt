/*
 * Adapts an RxJava CommonEntity stream to a BaseCallback, with isSuccess choosing between
 * onSuccess with the entity and onError with its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetReceiptTypeDelObserver constructor(private val listener:BaseCallback<CommonEntity>):Observer<CommonEntity>{
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: CommonEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // Stream failures of any kind collapse into this single fixed message.
        listener.onError("数据错误")
    }

}
