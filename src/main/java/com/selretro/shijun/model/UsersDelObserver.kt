/*
 * Delivers each CommonEntity from an RxJava source to a BaseCallback, choosing onSuccess or
 * onError by its isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class UsersDelObserver(private val listener: BaseCallback<CommonEntity>) :Observer<CommonEntity>{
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
     * Any Throwable becomes one fixed message instead of a server msg.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
    override fun onComplete() {
    }
}
