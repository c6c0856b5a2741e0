package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Reports the CommonEntity outcome of an RxJava call to a BaseCallback through onSuccess or
 * onError.
 */
class GetInvoiceEnteringObserver(val listener: BaseCallback<CommonEntity>): Observer<CommonEntity> {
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
     * Every stream error becomes the same fixed message, and the throwable itself is discarded.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

}
