/*
 * Passes UserTypeEntity results to the BaseCallback: onSuccess when isSuccess() holds, otherwise
 * onError carrying the entity's msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.UserTypeEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class AttendanceUserTypeObserver(val listener: BaseCallback<UserTypeEntity>): Observer<UserTypeEntity> {
    override fun onComplete() {
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel the request itself.
     */
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: UserTypeEntity) {
        if (t.isSuccess()){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * The Throwable's details are discarded, and the listener only gets "数据错误".
     */
    override fun onError(e: Throwable) {
            listener.onError("数据错误")
    }

}
