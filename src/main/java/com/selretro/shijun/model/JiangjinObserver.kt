/*
 * Routes a BaseResponse wrapping a list of LaoWuListBean from an RxJava stream to a BaseCallback,
 * passing the whole wrapper to onSuccess so the listener unpacks the list itself.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.LaoWuListBean
import com.selretro.shijun.client.BaseResponse
import com.selretro.shijun.client.ClientErrorEncode
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class JiangjinObserver(private val listener: BaseCallback<BaseResponse<List<LaoWuListBean>>>) :
    Observer<BaseResponse<List<LaoWuListBean>>> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
        //开始
    }

    override fun onNext(t: BaseResponse<List<LaoWuListBean>>) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    /**
     * Unlike the fixed message used elsewhere, the throwable is handed to the shared
     * ClientErrorEncode instance and whatever string it returns is sent to the listener.
     */
    override fun onError(e: Throwable) {
        listener.onError(ClientErrorEncode.getInstance().errorEncode(e))
    }
}
