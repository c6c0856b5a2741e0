/*
 * Converts RxJava CommonEntity emissions into BaseCallback calls: when isSuccess is true the
 * entity goes to onSuccess, and when it is false its msg goes to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class VendorAddObserver (private val listener: BaseCallback<CommonEntity>) :Observer<CommonEntity>{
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
     * Errors raised by the stream report a fixed message.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
