/*
 * Adapts RxJava delivery of a PartnerDetailsEntity to a BaseCallback, routing each emitted item by
 * its isSuccess flag to onSuccess with the whole entity or to onError with its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.PartnerDetailsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class PartnerDetailsObserver(private val listener: BaseCallback<PartnerDetailsEntity>) : Observer<PartnerDetailsEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: PartnerDetailsEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * Stream errors give the listener a fixed message, not the Throwable.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
