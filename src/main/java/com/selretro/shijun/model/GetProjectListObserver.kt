/*
 * Relays ProjectListEntity results from an RxJava Observer to a BaseCallback, and turns stream
 * errors into one fixed message whatever their cause.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetProjectListObserver constructor(private val listener: BaseCallback<ProjectListEntity>) : Observer<ProjectListEntity> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    /**
     * isSuccess decides the branch: the whole entity goes out on success, just msg on failure.
     */
    override fun onNext(t: ProjectListEntity) {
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
