/*
 * Bridges an RxJava stream of QuitApplyAnnalDetailsEntity results to a BaseCallback, so each
 * result becomes one success or error call based on its own flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.QuitApplyAnnalDetailsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LeaveLeViewObserver  (private var listener: BaseCallback<QuitApplyAnnalDetailsEntity>):
    Observer<QuitApplyAnnalDetailsEntity> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: QuitApplyAnnalDetailsEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            // A failed result still arrives as data; only its msg text is forwarded.
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // Exceptions from the stream are swallowed in favour of a fixed message.
        listener.onError("数据错误")
    }

}
