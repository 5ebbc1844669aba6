/*
 * LiveData observer that passes each value straight to the wrapped function.
 */
package com.bluetooth.assistant.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    val function: (value: Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    /**
     * Equality depends only on the wrapped function. So a new wrapper around the same function
     * compares equal to an existing observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
