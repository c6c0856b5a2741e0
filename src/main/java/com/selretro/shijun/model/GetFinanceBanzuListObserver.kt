/*
 * Bridges RxJava to a BaseCallback for FinanceBanZuEntity results; the listener hears nothing on
 * subscribe or completion, only for each item or failure.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.FinanceBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetFinanceBanzuListObserver(val listener: BaseCallback<FinanceBanZuEntity>): Observer<FinanceBanZuEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    /**
     * A response with isSuccess false goes to onError with its msg, not the entity itself.
     */
    override fun onNext(t: FinanceBanZuEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
            listener.onError(e.toString())
    }

}
