/*
 * Passes each BaseResult from the delete request to the BaseCallback: onSuccess when isSuccess()
 * holds, otherwise onError with msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetBmsqDelObserver (val listener: BaseCallback<BaseResult>): Observer<BaseResult> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: BaseResult) {
        if (t.isSuccess()){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * The Throwable is dropped; the listener always receives "数据错误" for stream failures.
     */
    override fun onError(e: Throwable) {
            listener.onError("数据错误")
    }

}
