/*
 * Passes each emitted BaseResponse wrapping a ProtocolEntity to a BaseCallback, choosing onSuccess
 * or onError from the wrapper's own success flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.ProtocolEntity
import com.selretro.shijun.client.BaseResponse
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class Cogin1Observer  (private var listener: BaseCallback<BaseResponse<ProtocolEntity>>):
    Observer<BaseResponse<ProtocolEntity>> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: BaseResponse<ProtocolEntity>) {
        if(t.isSuccess){
            // The listener gets the whole BaseResponse wrapper, not only the inner ProtocolEntity.
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // The Throwable is dropped here and replaced by a fixed message.
        listener.onError("数据错误")
    }

}
