/*
 * Forwards PersonalDetailsEntity results from an RxJava stream to a BaseCallback, sending the
 * entity to onSuccess when isSuccess is set and its msg to onError otherwise.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.PersonalDetailsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetYFListsObserver(private val listener: BaseCallback<PersonalDetailsEntity>) : Observer<PersonalDetailsEntity>{

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: PersonalDetailsEntity) {
        if (t.isSuccess)
            listener.onSuccess(t)
        else
            listener.onError(t.msg)
    }

    override fun onError(e: Throwable) {
        // Every Throwable becomes the same fixed message, so its cause is not passed on.
        listener.onError("数据错误")
    }
}
