/*
 * Relays BaseResponse objects holding a list of LaoWuListBean from an RxJava stream to a
 * BaseCallback. isSuccess() decides whether the whole response goes to onSuccess or its msg goes
 * to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.LaoWuListBean
import com.selretro.shijun.client.BaseResponse
import com.selretro.shijun.client.ClientErrorEncode
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GysFyObserver(private val listener: BaseCallback<BaseResponse<List<LaoWuListBean>>>) :
        Observer<BaseResponse<List<LaoWuListBean>>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(model: BaseResponse<List<LaoWuListBean>>) {
        // The listener receives the whole BaseResponse wrapper, not just the list, so it unpacks
        // the list itself.
        if (model.isSuccess()) {
            listener.onSuccess(model)
        } else {
            listener.onError(model.msg)
        }
    }

    /**
     * Unlike a fixed message, the text here is built from the Throwable by the shared
     * ClientErrorEncode instance.
     */
    override fun onError(e: Throwable) {
        listener.onError(ClientErrorEncode.getInstance().errorEncode(e))
    }

    override fun onComplete() {}
}
