/*
 * Forwards each WageIssueCountEntity from the stream to the BaseCallback: onSuccess when
 * isSuccess() holds, otherwise onError with the server-supplied msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.WageIssueCountEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GerAttendanceGzListsObserver(val listener: BaseCallback<WageIssueCountEntity>): Observer<WageIssueCountEntity> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: WageIssueCountEntity) {
        if (t.isSuccess()){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * Any stream failure, whatever its cause, reaches the listener as the fixed text "数据错误".
     */
    override fun onError(e: Throwable) {
            listener.onError("数据错误")
    }

}
