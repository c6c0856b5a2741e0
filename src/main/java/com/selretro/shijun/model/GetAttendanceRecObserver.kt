/*
 * Passes each PersonalAADEntity to the BaseCallback: onSuccess when isSuccess() holds, otherwise
 * onError with the entity's msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.PersonalAADEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetAttendanceRecObserver(val listener: BaseCallback<PersonalAADEntity>): Observer<PersonalAADEntity> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: PersonalAADEntity) {
        if (t.isSuccess()){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * Stream failures discard the Throwable and report the fixed text "数据错误".
     */
    override fun onError(e: Throwable) {
            listener.onError("数据错误")
    }

}
