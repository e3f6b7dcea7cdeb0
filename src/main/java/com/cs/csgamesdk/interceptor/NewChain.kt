package com.cs.csgamesdk.interceptor

/**
 * The chain as seen from step index: proceed runs that step with the chain for the next one, and
 * does nothing past the last step.
 */
class NewChain<T>(private val index: Int, val value: T, private val interceptors: List<Interceptor<T>>) :
    Interceptor.Chain<T> {
    override fun proceed(value: T) {
        if (index < interceptors.size) {
            interceptors[index].intercept(NewChain(index + 1, value, interceptors))
        }
    }
}
