package c9

import d9.j0_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decorator class that emits into the wrapped collector within the given context.
 */
internal class s_2<T>(
    collector: FlowCollector<T>,
    @JvmField val context: CoroutineContext
) : FlowCollector<T> {
    // Thread context state computed once for the emit context
    private val contextState: Any = j0_2.b(context)
    /**
     * Built once per instance, so every emit passes the same block instead of creating a new
     * lambda for each value.
     */
    private val collectBlock: suspend (T) -> Unit = { value ->
        collector.emit(value)
    }

    override suspend fun emit(value: T) {
        withContextUndispatched(context, value, contextState, collectBlock)
    }
}
