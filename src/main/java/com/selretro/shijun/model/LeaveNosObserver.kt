/*
 * Reports the outcome of a CommonEntity request through a BaseCallback: isSuccess picks onSuccess
 * with the entity or onError with its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 *  否决
 */
class LeaveNosObserver(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {

    override fun onSubscribe(d: Disposable) {
        //开始
    }

    override fun onNext(t: CommonEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    /**
     * Stream failure maps to a fixed message; the throwable is neither logged nor passed on.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {
    }


}
