package com.cs.csgamesdk.interceptor

/**
 * One step of a chain: it either hands the value on with chain.proceed or ends the chain.
 */
interface Interceptor<T> {
    fun intercept(chain: Chain<T>)

    interface Chain<T> {
        fun proceed(value: T)
    }
}
