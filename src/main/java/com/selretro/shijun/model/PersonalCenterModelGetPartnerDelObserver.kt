/*
 * Forwards CommonEntity responses to the BaseCallback given at construction, choosing onSuccess or
 * onError from isSuccess.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 *   合作商删除
 */
class PersonalCenterModelGetPartnerDelObserver(var listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {
    override fun onSubscribe(d: Disposable) {

    }

    /**
     * listener is a non-null public var, so it is called directly and a caller may replace it
     * between emissions.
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
