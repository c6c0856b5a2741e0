/*
 * Passes emitted QuitApplyAnnalEntity results to a BaseCallback, splitting them on isSuccess;
 * completion and subscription events are left empty.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.QuitApplyAnnalEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LeaveListsObserver  (private var listener: BaseCallback<QuitApplyAnnalEntity>):
    Observer<QuitApplyAnnalEntity> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: QuitApplyAnnalEntity) {
        if(t.isSuccess){
            // The whole list entity is forwarded unchanged on success.
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // Any stream failure reaches the listener only as this constant message.
        listener.onError("数据错误")
    }

}
