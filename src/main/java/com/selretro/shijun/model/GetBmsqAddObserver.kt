/*
 * Routes each BaseResult from the stream to the BaseCallback: onSuccess when isSuccess() holds,
 * otherwise onError with the result's msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetBmsqAddObserver(val listener: BaseCallback<BaseResult>): Observer<BaseResult> {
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
     * Stream failures are reported only as the fixed text "数据错误".
     */
    override fun onError(e: Throwable) {
            listener.onError("数据错误")
    }

}
