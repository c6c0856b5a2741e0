/*
 * Forwards SHRedDian responses from an RxJava stream to a BaseCallback: successful ones go whole
 * to onSuccess, failed ones go as their msg to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SHRedDian
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class IndexShenheObserver(private val listener: BaseCallback<SHRedDian>) : Observer<SHRedDian> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: SHRedDian) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    /**
     * Stream errors are reported with a fixed message instead of the throwable.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {

    }
}
