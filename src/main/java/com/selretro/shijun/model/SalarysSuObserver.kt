/*
 * Maps a CommonEntity result from an RxJava stream onto a BaseCallback; onSubscribe and onComplete
 * do nothing.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 *   通过工资单
 */
class SalarysSuObserver(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {

    override fun onSubscribe(d: Disposable) {
        //开始
    }

    /**
     * isSuccess decides the branch; on failure only the entity's msg reaches the listener.
     */
    override fun onNext(t: CommonEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {
    }


}
