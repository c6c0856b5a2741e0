/*
 * Forwards FinanceCargoEntity responses to a BaseCallback: a successful entity goes to onSuccess,
 * and a failed one or a stream error goes to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.FinanceCargoEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetFinanceCargoObserver(val listener: BaseCallback<FinanceCargoEntity>): Observer<FinanceCargoEntity> {
    /**
     * Completion needs no callback, since each item was already reported in onNext.
     */
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: FinanceCargoEntity) {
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
