/*
 * Starts coroutines from a scope and switches context for a block. startCoroutine builds the
 * merged context and returns the coroutine as its Job. withContext merges the new context into the
 * caller's and picks one of three paths by what changed.
 */
package app.coroutine

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive

@OptIn(InternalCoroutinesApi::class) // CoroutineStart.isLazy
public fun CoroutineScope.startCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Adds Dispatchers.Default when neither the scope nor the argument gives an interceptor.
    val newContext = newCoroutineContext(context)
    // A lazy start hands the block to the coroutine's constructor. Any other start mode creates an
    // already active standalone coroutine.
    val coroutine =
        if (start.isLazy) LazyStandaloneCoroutine(newContext, block) else StandaloneCoroutine(
            newContext,
            active = true
        )
    coroutine.start(start, coroutine, block)
    return coroutine
}

public suspend fun <R> withContext(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> R
): R {
    return suspendCoroutineUninterceptedOrReturn sc@{ uCont ->
        val oldContext = uCont.context
        val newContext = oldContext.plusContext(context)
        // Throws if the Job in the merged context is already cancelled, before the block runs.
        newContext.ensureActive()
        // Identity holds, for example, for withContext(EmptyCoroutineContext), because adding an
        // empty context returns the original.
        if (newContext === oldContext) {
            val coroutine = ScopeCoroutine(newContext, uCont)
            return@sc coroutine.startUndispatchedOrReturn(coroutine, block)
        }
        // Same dispatcher: run in place without dispatching.
        if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
            val coroutine = UndispatchedCoroutine(newContext, uCont)
            // The finally block restores thread-context values whether the block returns, throws
            // or suspends.
            val oldValue = updateThreadContext(newContext, null)
            try {
                return@sc coroutine.startUndispatchedOrReturn(coroutine, block)
            } finally {
                restoreThreadContext(newContext, oldValue)
            }
        }
        // A different dispatcher means the block is started cancellably on the new one. getResult
        // supplies the value handed back to the suspending call.
        val coroutine = DispatchedCoroutine(newContext, uCont)
        block.startCoroutineCancellable(coroutine, coroutine)
        coroutine.getResult()
    }
}
