/*
 * Relays DataInfoDetailsEntity responses from an RxJava stream into a BaseCallback, where
 * isSuccess decides between onSuccess and onError and stream errors get a fixed message.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.DataInfoDetailsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 物资信息详情
 */
class PersonalCenterModelGetMaterialInfoViewObserver : Observer<DataInfoDetailsEntity>{
    private var listener: BaseCallback<DataInfoDetailsEntity>? = null

    constructor(listener: BaseCallback<DataInfoDetailsEntity>) {
        this.listener = listener
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: DataInfoDetailsEntity) {
        if (t.isSuccess) {
            listener?.onSuccess(t)
        } else {
            listener?.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        listener?.onError("数据错误")
    }

    /**
     * Nothing happens on completion; if the stream ends with no item, the listener is never
     * called.
     */
    override fun onComplete() {

    }
}
