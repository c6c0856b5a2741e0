/*
 * Forwards EmployeeListEntity results from an RxJava stream to a BaseCallback, routing them by
 * isSuccess; onSubscribe and onComplete do nothing.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.EmployeeListEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class UsersIndexObserver(private val listener: BaseCallback<EmployeeListEntity>) :Observer<EmployeeListEntity>{
    override fun onSubscribe(d: Disposable) {
    }

    /**
     * On success the listener gets the whole entity, not a field of it.
     */
    override fun onNext(t: EmployeeListEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
    override fun onComplete() {
    }
}
