/*
 * Sends CommonEntity results for adding a supplier to the BaseCallback: onSuccess when isSuccess()
 * holds, else onError with msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetASupplierAddObserver(val listener: BaseCallback<CommonEntity>): Observer<CommonEntity> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: CommonEntity) {
        if (t.isSuccess()){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * Unlike the fixed-text observers, this passes e.toString(), so the listener sees the
     * exception class and message.
     */
    override fun onError(e: Throwable) {
            listener.onError(e.toString())
    }

}
