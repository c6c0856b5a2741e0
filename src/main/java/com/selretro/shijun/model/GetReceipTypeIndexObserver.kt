/*
 * Hands EmployeeListEntity responses from RxJava to a BaseCallback, turning stream errors into a
 * fixed message instead of the exception text.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.EmployeeListEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetReceipTypeIndexObserver constructor(private val listener:BaseCallback<EmployeeListEntity>):Observer<EmployeeListEntity>{
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    /**
     * A success entity goes out whole; a failure passes only its msg, not the entity.
     */
    override fun onNext(t: EmployeeListEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

}
