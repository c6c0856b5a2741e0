/*
 * Delivers PersonalDetailsEntity responses from an RxJava stream to a BaseCallback, chosen by the
 * response's isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.PersonalDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 *  个人详情
 */
class JjListsObserver(private val listener: BaseCallback<PersonalDetailsEntity>) : Observer<PersonalDetailsEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
        //开始

    }

    /**
     * On success the listener gets the entire entity; otherwise only its msg.
     */
    override fun onNext(t: PersonalDetailsEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    /**
     * Throwable details are not forwarded; a fixed message stands in.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
