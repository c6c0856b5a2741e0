/*
 * Turns an RxJava stream of ProjectDetailsEntity responses into BaseCallback calls: a response
 * flagged isSuccess goes to onSuccess, and any other response's msg goes to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.ProjectDetailsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LookOverProjectObserver(private val listener: BaseCallback<ProjectDetailsEntity>) : Observer<ProjectDetailsEntity>{
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ProjectDetailsEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * Transport or parsing failures skip msg and report a fixed message instead.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
