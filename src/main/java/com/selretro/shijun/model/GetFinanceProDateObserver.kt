package com.selretro.shijun.model

import com.selretro.shijun.bean.GctimeEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Maps GctimeEntity responses onto a BaseCallback, using isSuccess to pick onSuccess or onError
 * with msg.
 */
class GetFinanceProDateObserver(val listener: BaseCallback<GctimeEntity>):Observer<GctimeEntity> {

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: GctimeEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * A thrown error is passed on as its toString text rather than as the throwable.
     */
    override fun onError(e: Throwable) {
            listener.onError(e.toString())
    }

}
