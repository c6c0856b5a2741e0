/*
 * Hands LoginEntity responses from an RxJava stream to a BaseCallback, using isSuccess to pick
 * onSuccess with the entity or onError with its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.LoginEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetUserAboutUserObserver constructor(private val listener:BaseCallback<LoginEntity>) : Observer<LoginEntity>{
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: LoginEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // The cause of a stream failure is dropped; only this fixed text is reported.
        listener.onError("数据错误")
    }

}
