/*
 * Passes DataInfoListEntity responses from an RxJava stream to a BaseCallback, splitting them by
 * isSuccess into onSuccess with the entity or onError with its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.DataInfoListEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 *物资信息列表
 */
class PersonalCenterModelGetMaterialInfoIndexObserver : Observer<DataInfoListEntity> {
    private var listener: BaseCallback<DataInfoListEntity>? = null

    constructor(listener: BaseCallback<DataInfoListEntity>) {
        this.listener = listener
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: DataInfoListEntity) {
        if (t.isSuccess) {
            listener?.onSuccess(t)
        } else {
            listener?.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // Any Throwable, whatever its type, yields this same message and is neither rethrown nor
        // logged here.
        listener?.onError("数据错误")
    }

    override fun onComplete() {

    }
}
