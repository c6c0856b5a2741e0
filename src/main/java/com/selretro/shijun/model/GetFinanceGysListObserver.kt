/*
 * Relays FinanceGysEntity results from an Observable into a BaseCallback, splitting responses on
 * isSuccess and reporting stream failures as text.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.FinanceGysEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetFinanceGysListObserver(val listener: BaseCallback<FinanceGysEntity>):Observer<FinanceGysEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: FinanceGysEntity) {
            if(t.isSuccess){
                listener.onSuccess(t)
            }else{
                listener.onError(t.msg)
            }
    }

    /**
     * The listener gets e.toString(), so the text starts with the exception's class name.
     */
    override fun onError(e: Throwable) {
            listener.onError( e.toString())
    }

}
