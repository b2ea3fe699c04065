@file:OptIn(InternalCoroutinesApi::class)

package app.coroutine

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.handleCoroutineException

// The pieces kotlinx.coroutines keeps internal that this package calls, written on its public API.

internal class ContextScope(context: CoroutineContext) : CoroutineScope {
    override val coroutineContext: CoroutineContext = context
}

// Resumes through the context's dispatcher; a success that arrives when the context's job is no
// longer active becomes its cancellation.
internal fun <T> Continuation<T>.resumeCancellableWith(result: Result<T>) =
    suspend { result.getOrThrow().also { coroutineContext.ensureActive() } }
        .createCoroutineUnintercepted(this).intercepted().resumeWith(Result.success(Unit))

internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>) =
    createCoroutineUnintercepted(receiver, completion).resumeCancellableWith(Result.success(Unit))

// A launched coroutine: an uncaught failure goes to the context's exception handler.
internal open class StandaloneCoroutine(parentContext: CoroutineContext, active: Boolean) :
    AbstractCoroutine<Unit>(parentContext, initParentJob = true, active = active) {
    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}

internal class LazyStandaloneCoroutine(parentContext: CoroutineContext, block: suspend CoroutineScope.() -> Unit) :
    StandaloneCoroutine(parentContext, active = false) {
    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun onStart() = continuation.resumeCancellableWith(Result.success(Unit))
}

// Runs a block for a suspending caller (uCont): its outcome, the children's failures included, goes
// back to the caller, and a failure is not passed to the parent job.
internal open class ScopeCoroutine<T>(context: CoroutineContext, @JvmField val uCont: Continuation<T>) :
    AbstractCoroutine<T>(context, true, true), CoroutineStackFrame {
    @Volatile
    protected var outcome: Result<T>? = null
    private var completesInPlace = false
    private var completedInPlace = false

    final override val callerFrame: CoroutineStackFrame? get() = uCont as? CoroutineStackFrame
    final override fun getStackTraceElement(): StackTraceElement? = null
    final override val isScopedCoroutine: Boolean get() = true

    override fun onCompleted(value: T) {
        outcome = Result.success(value)
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        outcome = Result.failure(cause)
    }

    // Completed after waiting for its children.
    override fun afterCompletion(state: Any?) = uCont.resumeCancellableWith(outcome!!)

    // Completed by its block; when startUndispatchedOrReturn completes it, it returns the outcome itself.
    final override fun afterResume(state: Any?) {
        if (completesInPlace) completedInPlace = true else resumeCaller()
    }

    protected open fun resumeCaller() = uCont.resumeWith(outcome!!)

    // Starts block in place. Its outcome is returned (a failure thrown) when the coroutine completes
    // at once; otherwise COROUTINE_SUSPENDED, and uCont is resumed when it completes.
    fun <R> startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
        val result = runCatching { block.startCoroutineUninterceptedOrReturn(receiver, this) }
        if (result.getOrNull() === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        completesInPlace = true
        @Suppress("UNCHECKED_CAST")
        resumeWith(result as Result<T>)
        return if (completedInPlace) outcome!!.getOrThrow() else COROUTINE_SUSPENDED
    }
}

// Its block is dispatched: of getResult and the completion, the later one hands the outcome over.
internal class DispatchedCoroutine<T>(context: CoroutineContext, uCont: Continuation<T>) :
    ScopeCoroutine<T>(context, uCont) {
    private val decided = AtomicBoolean()

    override fun afterCompletion(state: Any?) = resumeCaller()

    override fun resumeCaller() {
        if (decided.compareAndSet(false, true)) return
        uCont.resumeCancellableWith(outcome!!)
    }

    fun getResult(): Any? {
        if (decided.compareAndSet(false, true)) return COROUTINE_SUSPENDED
        return outcome!!.getOrThrow()
    }
}

internal object UndispatchedMarker : CoroutineContext.Element, CoroutineContext.Key<UndispatchedMarker> {
    override val key: CoroutineContext.Key<*> get() = this
}

// Runs on the caller's dispatcher; thread-context values saved for it are put back before the caller resumes.
internal class UndispatchedCoroutine<T>(context: CoroutineContext, uCont: Continuation<T>) :
    ScopeCoroutine<T>(if (context[UndispatchedMarker] == null) context + UndispatchedMarker else context, uCont) {
    private val threadStateToRecover = ThreadLocal<Pair<CoroutineContext, Any?>>()
    @Volatile
    private var threadLocalIsSet = false

    fun saveThreadContext(context: CoroutineContext, oldValue: Any?) {
        threadLocalIsSet = true
        threadStateToRecover.set(context to oldValue)
    }

    // False when resumeCaller already put the saved values back.
    fun clearThreadContext(): Boolean =
        !(threadLocalIsSet && threadStateToRecover.get() == null).also { threadStateToRecover.remove() }

    override fun resumeCaller() {
        if (threadLocalIsSet) {
            threadStateToRecover.get()?.let { (ctx, value) -> restoreThreadContext(ctx, value) }
            threadStateToRecover.remove()
        }
        val result = outcome!!
        withContinuationContext(uCont) { uCont.resumeWith(result) }
    }
}

private val NO_THREAD_ELEMENTS = Any()

// Sets the ThreadContextElements of context on this thread and returns their former values
// (countOrElement is always null here: every element is taken).
internal fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? =
    context.fold(emptyList<Pair<ThreadContextElement<Any?>, Any?>>()) { values, element ->
        @Suppress("UNCHECKED_CAST")
        if (element is ThreadContextElement<*>) (element as ThreadContextElement<Any?>).let {
            values + (it to it.updateThreadContext(context))
        } else values
    }.ifEmpty { NO_THREAD_ELEMENTS }

// Puts back what updateThreadContext returned, last element first.
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    @Suppress("UNCHECKED_CAST")
    (oldState as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed()
        .forEach { (element, value) -> element.restoreThreadContext(context, value) }
}

// Runs block with continuation's thread-context values set, unless an undispatched caller saved them
// to put back itself.
private inline fun <T> withContinuationContext(continuation: Continuation<*>, block: () -> T): T {
    val context = continuation.context
    val oldValue = updateThreadContext(context, null)
    val undispatchedCompletion =
        if (oldValue !== NO_THREAD_ELEMENTS) continuation.updateUndispatchedCompletion(context, oldValue) else null
    try {
        return block()
    } finally {
        if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext())
            restoreThreadContext(context, oldValue)
    }
}
