/*
 * Maps emitted CommonEntity results onto a BaseCallback, sending success results as entities and
 * failed ones as their msg text.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class HtongBaseImageObserver  (private var listener: BaseCallback<CommonEntity>):
    Observer<CommonEntity> {
    override fun onComplete() {}

    /**
     * The subscription handle is not kept, so cancelling must happen elsewhere.
     */
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: CommonEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // Stream failures become one fixed message, with no exception detail passed on.
        listener.onError("数据错误")
    }

}
