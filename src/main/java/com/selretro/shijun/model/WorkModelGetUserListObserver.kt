/*
 * Passes EmployeeOutListEntity replies from an RxJava stream to a BaseCallback, choosing onSuccess
 * or onError with msg by the isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.EmployeeOutListEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 班组
 */
class WorkModelGetUserListObserver(private val listener:BaseCallback<EmployeeOutListEntity>): Observer<EmployeeOutListEntity> {
    override fun onNext(t: EmployeeOutListEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }
    /**
     * Stream failures become one fixed message, so their exception details are lost to the
     * listener.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
    override fun onComplete() {   }
    override fun onSubscribe(d: Disposable) {    } }
