/*
 * Passes each BonusApprovalEntity from an RxJava stream to a BaseCallback, as onSuccess or as
 * onError with text.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.BonusApprovalEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * WorkModel.getBonusListes 请求的Observer
 */
class BonusListesObserver(listener: BaseCallback<BonusApprovalEntity>) : Observer<BonusApprovalEntity> {
    private var listener: BaseCallback<BonusApprovalEntity>? = null

    init {
        this.listener = listener
    }
    /**
     * When isSuccess is false the callback gets just the response's msg, so any other fields of
     * that response are not delivered.
     */
    override fun onNext(t: BonusApprovalEntity) {
        //接口访问成功
        if (t.isSuccess) {
            listener!!.onSuccess(t)
        } else {
            listener!!.onError(t.msg)
        }
    }

    /**
     * Upstream errors of any kind are reported as a single fixed message.
     */
    override fun onError(e: Throwable) {
        listener!!.onError("数据错误")
    }

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }
}
