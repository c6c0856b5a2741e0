/*
 * Passes each LaoWuListBean list response from an RxJava stream to a BaseCallback: successful
 * responses go to onSuccess, and failures go to onError with the response's msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.LaoWuListBean
import com.selretro.shijun.client.BaseResponse
import com.selretro.shijun.client.ClientErrorEncode
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetLaoWuObserver(private val listener : BaseCallback<BaseResponse<List<LaoWuListBean>>>) : Observer<BaseResponse<List<LaoWuListBean>>> {

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: BaseResponse<List<LaoWuListBean>>) {
        if (t.isSuccess)
            listener.onSuccess(t)
        else
            listener.onError(t.msg)
    }

    override fun onError(e: Throwable) {
        // Stream errors are turned into text by the shared ClientErrorEncode instance instead of a
        // fixed message.
        listener.onError(ClientErrorEncode.getInstance().errorEncode(e))
    }
}
