/*
 * Passes each PersonalDetailsEntity emitted by an RxJava stream to a BaseCallback. A successful
 * entity goes to onSuccess, and for any other only its msg goes to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.PersonalDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FkListObserver(private val listener: BaseCallback<PersonalDetailsEntity>) :
        Observer<PersonalDetailsEntity> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(model: PersonalDetailsEntity) {
        if (model.isSuccess()) {
            listener.onSuccess(model)
        } else {
            listener.onError(model.msg)
        }
    }

    /**
     * Stream failures collapse to one fixed message, and the Throwable's details are not passed
     * on.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {}
}
