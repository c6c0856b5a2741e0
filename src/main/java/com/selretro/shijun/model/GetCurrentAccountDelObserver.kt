/*
 * Sends each CommonEntity from an RxJava stream to a BaseCallback, choosing onSuccess or onError
 * with its msg according to isSuccess.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 删除流动账户
 */
class GetCurrentAccountDelObserver(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: CommonEntity) {
        if (t.isSuccess)
            listener.onSuccess(t)
        else
            listener.onError(t.msg)
    }

    /**
     * Every stream failure is reported with the same fixed message.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }


}
