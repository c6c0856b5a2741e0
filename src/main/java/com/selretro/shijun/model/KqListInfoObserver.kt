/*
 * Connects an RxJava stream of GlPadEntity to a BaseCallback; onSubscribe and onComplete are
 * empty, so all output goes through onNext and onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.GlPadEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class KqListInfoObserver(private val listener: BaseCallback<GlPadEntity>) : Observer<GlPadEntity> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: GlPadEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    /**
     * The listener gets the same fixed message whatever the throwable was.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {

    }
}
