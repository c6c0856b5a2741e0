/*
 * Passes the CommonEntity result of an RxJava call to a BaseCallback, sending successes to
 * onSuccess and a failed response's msg to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class UsersAddObserver(private val listener: BaseCallback<CommonEntity>) :Observer<CommonEntity>{
    override fun onComplete() {

    }
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: CommonEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * Stream errors map to a fixed message, and the cause is not forwarded.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
