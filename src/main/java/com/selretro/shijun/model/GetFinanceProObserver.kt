package com.selretro.shijun.model

import com.selretro.shijun.bean.PocketProjectEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Connects an Observable of PocketProjectEntity to a BaseCallback, reporting each response by its
 * isSuccess flag and each failure as text.
 */
class GetFinanceProObserver(val listener: BaseCallback<PocketProjectEntity>):Observer<PocketProjectEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    /**
     * When isSuccess is true the whole entity is handed over; otherwise only its msg string is.
     */
    override fun onNext(t: PocketProjectEntity) {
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
