/*
 * Adapts a stream of BaseResponse wrapping a LaoWuListBean list to the BaseCallback, passing the
 * whole response to onSuccess when isSuccess() holds, otherwise its msg to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.LaoWuListBean
import com.selretro.shijun.client.BaseResponse
import com.selretro.shijun.client.ClientErrorEncode
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetBaoXiaoObserver(val listener: BaseCallback<BaseResponse<List<LaoWuListBean>>>): Observer<BaseResponse<List<LaoWuListBean>>> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: BaseResponse<List<LaoWuListBean>>) {
        if (t.isSuccess()){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * Instead of a fixed text, the Throwable goes to ClientErrorEncode's shared instance, and the
     * string that errorEncode returns is what the listener receives.
     */
    override fun onError(e: Throwable) {

        listener.onError(ClientErrorEncode.getInstance().errorEncode(e))
    }

}
