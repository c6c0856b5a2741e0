package com.selretro.shijun.model

import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.client.ClientErrorEncode
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * A reply with status "1" goes to onSuccess; any other reply goes to onError with its msg, and a
 * failed request with the encoded error text.
 */
open class BaseObserver<T : BaseResult>(private val callback: BaseCallback<T>) : Observer<T> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T) {
        if (t.isSuccess) {
            callback.onSuccess(t)
        } else {
            callback.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        callback.onError(ClientErrorEncode.getInstance().errorEncode(e))
    }

    override fun onComplete() {
    }
}
