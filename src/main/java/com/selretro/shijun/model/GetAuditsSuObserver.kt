/*
 * Forwards each CommonEntity result to the BaseCallback: successful ones to onSuccess, the rest to
 * onError with their msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetAuditsSuObserver(val listener: BaseCallback<CommonEntity>): Observer<CommonEntity> {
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
     * The Throwable is ignored and the fixed text "数据错误" is reported instead.
     */
    override fun onError(e: Throwable) {
            listener.onError("数据错误")
    }

}
