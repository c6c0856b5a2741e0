/*
 * Routes LeaveApprovalEntity results to the BaseCallback: onSuccess when isSuccess() holds,
 * onError with the entity's msg otherwise.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.LeaveApprovalEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetAuditsListesObserver(val listener: BaseCallback<LeaveApprovalEntity>): Observer<LeaveApprovalEntity> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: LeaveApprovalEntity) {
        if (t.isSuccess()){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * Stream failures lose their cause; the listener only sees "数据错误".
     */
    override fun onError(e: Throwable) {
            listener.onError("数据错误")
    }

}
