/*
 * Creates scopes whose context always holds a Job, adding a fresh one when missing. Also runs a
 * block in a ScopeCoroutine that shares the caller's context and continuation, starting
 * undispatched.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

public fun CoroutineScope(context: CoroutineContext): CoroutineScope {
    val ctx = if (context[Job] != null) context else context + Job()
    return ContextScope(ctx)
}

public suspend fun <T> coroutineScope(block: suspend CoroutineScope.() -> T): T {
    return suspendCoroutineUninterceptedOrReturn { uCont: Continuation<T> ->
        val coroutine = ScopeCoroutine<T>(uCont.context, uCont)
        coroutine.startUndispatchedOrReturn(coroutine, block)
    }
}
