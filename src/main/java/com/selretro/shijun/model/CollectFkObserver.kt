/*
 * Delivers each SSTFineDetailsEntity from an RxJava stream to a BaseCallback, and passes stream
 * errors on as their text.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SSTFineDetailsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * WorkModel.getCollectFk 请求的Observer
 */
class CollectFkObserver(listener: BaseCallback<SSTFineDetailsEntity>) : Observer<SSTFineDetailsEntity> {
    private var listener: BaseCallback<SSTFineDetailsEntity>? = null

    init {
        this.listener = listener
    }
    /**
     * A true isSuccess hands over the whole entity; a false one sends only its msg to onError.
     */
    override fun onNext(t: SSTFineDetailsEntity) {
        //接口访问成功
        if (t.isSuccess) {
            listener!!.onSuccess(t)
        } else {
            listener!!.onError(t.msg)
        }
    }

    /**
     * Forwards the Throwable's toString, its class name plus any message, so the callback sees the
     * underlying cause as text.
     */
    override fun onError(e: Throwable) {
        listener!!.onError(e.toString())
    }

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }
}
