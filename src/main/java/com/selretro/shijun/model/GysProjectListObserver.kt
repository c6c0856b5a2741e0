/*
 * Turns an RxJava stream of ProjectListEntity responses into BaseCallback calls, routing each
 * response by its isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 *  项目列表
 */
class GysProjectListObserver(private val listener: BaseCallback<ProjectListEntity>) :
    Observer<ProjectListEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
        //开始

    }

    override fun onNext(t: ProjectListEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    /**
     * Any stream failure reaches the listener only as this fixed message, so the throwable's type
     * and text are dropped.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
