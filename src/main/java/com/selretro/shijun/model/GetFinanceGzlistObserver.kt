/*
 * Turns JGYueEntity responses into BaseCallback calls; the response's own isSuccess flag decides
 * between onSuccess and onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.JGYueEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetFinanceGzlistObserver(val listener: BaseCallback<JGYueEntity>):Observer<JGYueEntity> {

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: JGYueEntity) {
            if(t.isSuccess){
                listener.onSuccess(t)
            }else{
                listener.onError(t.msg)
            }
    }

    /**
     * Errors raised in the stream also end in onError, with the throwable rendered by toString.
     */
    override fun onError(e: Throwable) {
            listener.onError(e.toString())
    }

}
