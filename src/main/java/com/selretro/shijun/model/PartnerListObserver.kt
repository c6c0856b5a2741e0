/*
 * Relays PartnerListEntity results from an RxJava source to a BaseCallback, splitting each item on
 * isSuccess; subscription and completion signals are ignored.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.PartnerListEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class PartnerListObserver(private val listener: BaseCallback<PartnerListEntity>) : Observer<PartnerListEntity>{
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: PartnerListEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }

    }

    /**
     * Failures of the stream reach onError as a fixed message string.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
    override fun onComplete() {
    }
}
