/*
 * Maps a CommonEntity stream onto a BaseCallback: onNext tests isSuccess to choose onSuccess or
 * onError, and stream errors become one fixed message.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 物资信息添加
 */
class PersonalCenterModelGetMaterialInfoAddObserver : Observer<CommonEntity> {
    private var listener: BaseCallback<CommonEntity>? = null

    constructor(listener: BaseCallback<CommonEntity>) {
        this.listener = listener
    }

    /**
     * No Disposable is stored, so cancelling the request has to happen outside this observer.
     */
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
        listener?.onError("数据错误")
    }

    override fun onComplete() {

    }
}
