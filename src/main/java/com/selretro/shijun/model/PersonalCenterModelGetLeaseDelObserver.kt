/*
 * Converts the CommonEntity stream into BaseCallback calls: successful responses reach onSuccess
 * whole, unsuccessful ones reach onError as their msg text.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 租用/废铁删除
 */
class PersonalCenterModelGetLeaseDelObserver : Observer<CommonEntity> {
    private var listener: BaseCallback<CommonEntity>? = null

    constructor(listener: BaseCallback<CommonEntity>) {
        this.listener = listener
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: CommonEntity) {
        if (t.isSuccess) {
            listener?.onSuccess(t)
        } else {
            listener?.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // The exception detail is not forwarded, so callers cannot tell one stream failure from
        // another.
        listener?.onError("数据错误")
    }

    override fun onComplete() {

    }
}
