package com.selretro.shijun.model

import com.selretro.shijun.bean.ReviewPermissionEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Relays ReviewPermissionEntity responses to a BaseCallback, splitting them on isSuccess and
 * mapping any stream error to a fixed message.
 */
class GetFlowQXListObserver(val listener: BaseCallback<ReviewPermissionEntity>):Observer<ReviewPermissionEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    /**
     * A failed response reports the entity's msg, so the listener sees the response's own error
     * text.
     */
    override fun onNext(t: ReviewPermissionEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
            listener.onError("数据错误")
    }

}
