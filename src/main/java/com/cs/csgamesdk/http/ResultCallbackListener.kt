/*
 * Typed answer of one HttpRequest call. The type argument of the subclass is the type that the
 * response's "data" is parsed into.
 */
package com.cs.csgamesdk.http

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class ResultCallbackListener<T> {

    val rawType: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    abstract fun onSuccess(msg: String, data: T?)

    abstract fun onFailure(code: Int, msg: String)

    open fun onException(e: Throwable) {
        e.printStackTrace()
    }
}
