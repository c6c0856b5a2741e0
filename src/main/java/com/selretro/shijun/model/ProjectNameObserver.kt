/*
 * Hands ProjectListEntity responses from an RxJava stream to a BaseCallback, with the same
 * success, failure and stream-error routing as most other observers in this package.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ProjectNameObserver(private val listener: BaseCallback<ProjectListEntity>) : Observer<ProjectListEntity> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: ProjectListEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    /**
     * Fixed message; the throwable itself is discarded.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {

    }
}
