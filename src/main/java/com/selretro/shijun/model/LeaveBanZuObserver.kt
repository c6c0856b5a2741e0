/*
 * Relays emitted SelectProjectEntity results to a BaseCallback, choosing the success or error path
 * from each result's isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SelectProjectEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LeaveBanZuObserver  (private var listener: BaseCallback<SelectProjectEntity>):
    Observer<SelectProjectEntity> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: SelectProjectEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            // A server-side failure arrives through onNext and is passed on as the msg string.
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // Stream errors are reported with a fixed message, losing the original exception.
        listener.onError("数据错误")
    }

}
