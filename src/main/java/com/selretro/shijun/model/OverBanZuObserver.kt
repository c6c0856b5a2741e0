/*
 * Forwards emitted SelectProjectEntity results to a BaseCallback, with each result's isSuccess
 * flag choosing the success or error callback.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SelectProjectEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class OverBanZuObserver  (private var listener: BaseCallback<SelectProjectEntity>):
    Observer<SelectProjectEntity> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: SelectProjectEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            // A payload marked unsuccessful reaches the listener as its msg string.
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // Stream exceptions lose their detail and arrive as this fixed text.
        listener.onError("数据错误")
    }

}
