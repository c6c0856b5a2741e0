/*
 * Hands KQUserEntity replies from an RxJava stream to a BaseCallback as success or error,
 * according to each reply's isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.KQUserEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 考勤  获取人员场库列表
 */
class ChangKuListObserver(private var listener: BaseCallback<KQUserEntity>): Observer<KQUserEntity> {
    /**
     * Nothing is signalled on completion, and the listener hears only from onNext and onError.
     */
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: KQUserEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
