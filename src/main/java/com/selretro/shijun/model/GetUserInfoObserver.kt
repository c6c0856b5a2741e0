/*
 * Relays UserInfoEntity emissions to a BaseCallback: entities flagged isSuccess go to onSuccess,
 * and the others' msg goes to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.UserInfoEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetUserInfoObserver constructor(private val listener:BaseCallback<UserInfoEntity>) : Observer<UserInfoEntity>{
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: UserInfoEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // The listener receives the Throwable's toString, its exception class and message, rather
        // than a fixed message.
        listener.onError(e.toString())
    }
}
