/*
 * Passes AttendanceRulesListEntity responses from RxJava to a BaseCallback; a successful entity is
 * handed over whole, and a failed one yields only its msg string.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.AttendanceRulesListEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetProjectCheckListObserver constructor(private val listener: BaseCallback<AttendanceRulesListEntity>) : Observer<AttendanceRulesListEntity> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: AttendanceRulesListEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    /**
     * Any stream error, whatever its cause, maps to the same fixed message.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
