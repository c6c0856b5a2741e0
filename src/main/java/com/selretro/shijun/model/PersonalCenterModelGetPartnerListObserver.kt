/*
 * Delivers PartnerListEntity responses to a BaseCallback: isSuccess decides whether the listener
 * gets the entity or only its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.PartnerListEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 *   合作商列表
 */
class PersonalCenterModelGetPartnerListObserver(var listener: BaseCallback<PartnerListEntity>) : Observer<PartnerListEntity> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: PartnerListEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // The caught Throwable is dropped and one fixed message is reported for every stream
        // failure.
        listener.onError("数据错误")
    }

    override fun onComplete() {

    }
}
