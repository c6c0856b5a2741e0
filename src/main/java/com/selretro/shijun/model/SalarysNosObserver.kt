/*
 * Turns the CommonEntity result of a request into one BaseCallback call: onSuccess when isSuccess
 * is true, onError with msg otherwise.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 *  否决工资单
 */
class SalarysNosObserver(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {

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
     * Stream failures use a fixed message rather than the throwable.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {
    }


}
