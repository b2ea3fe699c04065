/*
 * Pins the behaviour of the project's coroutine helpers against kotlinx.coroutines primitives.
 * Each test builds its own scopes, jobs, dispatchers and fake flows and checks the helpers only
 * through what they hand back: contexts, thread identity, exceptions and recorded arguments. The
 * one field shared across tests is a ThreadLocal, and the tests read it only through context
 * elements.
 */
package app.coroutine2

import app.coroutine.CloseableDispatcher
import app.coroutine.CoroutineScope
import app.coroutine.coroutineScope
import app.coroutine.startCoroutine
import app.coroutine.withContext
import java.net.URLClassLoader
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import thread.ThreadUtils

// Robolectric: coroutine workers touching android.os.Build outside the sandbox break later Robolectric tests.
@RunWith(RobolectricTestRunner::class)
class CoroutineHelpersTest {
    /**
     * Set through asContextElement, so each coroutine sees the value from its own context, and the
     * previous value returns when it leaves.
     */
    private val local = ThreadLocal<String>()

    @Test
    fun scopeAddsAJobAndStartCoroutineRunsOnDefaultUnderIt() = runBlocking {
        val given = Job()
        // A Job passed in is kept as the scope's job itself, not wrapped in a new one.
        assertSame(given, CoroutineScope(given).coroutineContext[Job])
        val scope = CoroutineScope(CoroutineName("s"))
        val started = CompletableDeferred<CoroutineContext>()
        // The scope has no dispatcher, so startCoroutine falls back to Dispatchers.Default. The
        // long delay keeps the child alive until the scope is cancelled.
        val job = scope.startCoroutine { started.complete(coroutineContext); delay(10_000) }
        assertSame(Dispatchers.Default, started.await()[ContinuationInterceptor])
        scope.cancel(); job.join()
        assertTrue(job.isCancelled)
        val e = Exception()
        var caught: Throwable? = null
        // An uncaught failure goes to the CoroutineExceptionHandler in the scope's context, and
        // the same exception instance reaches it.
        CoroutineScope(CoroutineExceptionHandler { _, t -> caught = t }).startCoroutine { throw e }.join()
        assertSame(e, caught)
        var ran = false
        // Under LAZY the body waits for start. Unconfined runs it inside start, so ran is already
        // true by the time start returns true.
        val lazy = CoroutineScope(Dispatchers.Unconfined).startCoroutine(start = CoroutineStart.LAZY) { ran = true }
        assertFalse(ran)
        assertTrue(lazy.start() && ran)
    }

    @Test
    fun coroutineScopeWaitsForChildrenAndRethrows() = runBlocking {
        var done = false
        // The block's value 1 comes back only after the launched child has finished its 20 ms
        // delay.
        assertEquals(1, coroutineScope { launch { delay(20); done = true }; 1 })
        assertTrue(done)
        val e = IllegalStateException()
        // A failing child fails the scope, which rethrows that same instance. isActive afterwards
        // shows the enclosing runBlocking coroutine was not cancelled.
        try { coroutineScope { launch { throw e } }; fail() } catch (t: IllegalStateException) { assertSame(e, t) }
        assertTrue(isActive)
    }

    @Test
    fun withContextRunsInPlaceOrDispatchesAndRefusesACancelledContext() = runBlocking(local.asContextElement("a")) {
        val me = Thread.currentThread()
        // An empty context changes nothing, and a yield inside still lets the block finish with
        // its value.
        assertEquals(1, withContext(EmptyCoroutineContext) { yield(); 1 })
        assertEquals("b", withContext(local.asContextElement("b")) {
            // Changing only a context element, not the dispatcher, keeps the block on the calling
            // thread.
            assertSame(me, Thread.currentThread())
            // Trace: the innermost element gives c, leaving it restores b, and leaving the outer
            // block restores a.
            assertEquals("c", withContext(local.asContextElement("c")) { yield(); local.get() })
            assertEquals("b", local.get())
            yield(); local.get()
        })
        assertEquals("a", local.get())
        // A different dispatcher moves the block onto the executor's thread. use closes the
        // dispatcher afterwards, and the caller resumes on runBlocking's thread.
        Executors.newSingleThreadExecutor().asCoroutineDispatcher().use { other ->
            assertNotSame(me, withContext(other) { delay(10); Thread.currentThread() })
        }
        assertSame(me, Thread.currentThread())
        var ran = false
        // A context whose Job is already cancelled makes withContext throw before the block runs.
        try { withContext(Job().apply { cancel() }) { ran = true }; fail() } catch (e: CancellationException) { }
        assertFalse(ran)
    }

    @Test
    fun closeableKeyFindsOnlyACloseableDispatcher() {
        val closing = object : CloseableDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) = block.run()
            override fun close() {}
        }
        // The key lookup returns the element only when the context's dispatcher is a
        // CloseableDispatcher; a plain dispatcher yields null.
        assertSame(closing, (CoroutineName("x") + closing)[CloseableDispatcher])
        assertNull((CoroutineName("x") + Dispatchers.Default)[CloseableDispatcher])
    }

    @Test
    fun flowHelpersDoWhatTheirCommentsSay() = runBlocking {
        val channel = Channel<Any?>()
        // Each emitted value is forwarded into the channel. Closing the channel after collect lets
        // toList finish.
        launch { flowOf(1, 2, 3).collect(CollectorWrapper(channel) as FlowCollector<Any?>); channel.close() }
        assertEquals(listOf(1, 2, 3), channel.toList())

        val seen = mutableListOf<List<Any?>>()
        // Records the arguments of every fuse call, so the defaults can be judged by what they
        // pass on.
        val target = object : FusibleFlow {
            override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<*> {
                seen += listOf(context, capacity, onBufferOverflow); return emptyFlow<Any?>()
            }
            override suspend fun collect(collector: FlowCollector<Any?>) {}
        }
        val name = CoroutineName("c")
        // Worked through flags: 0 passes name, 5 and DROP_OLDEST through unchanged; 1 swaps in the
        // empty context; 2 swaps the capacity for -3; 4 swaps the overflow policy for SUSPEND.
        for (flags in listOf(0, 1, 2, 4)) FusibleFlow.FusibleFlowDefaults.fuse(target, name, 5, BufferOverflow.DROP_OLDEST, flags, null)
        assertEquals(listOf(listOf(name, 5, BufferOverflow.DROP_OLDEST), listOf(EmptyCoroutineContext, 5, BufferOverflow.DROP_OLDEST),
            listOf(name, -3, BufferOverflow.DROP_OLDEST), listOf(name, 5, BufferOverflow.SUSPEND)), seen)
        // A non-null last argument throws before the target is reached, which is why seen still
        // holds four entries.
        try { FusibleFlow.FusibleFlowDefaults.fuse(target, name, 5, BufferOverflow.SUSPEND, 0, Any()); fail() } catch (e: UnsupportedOperationException) { }
        assertEquals(4, seen.size)

        val job = Job()
        val context = ThrowableContext(Exception(), job + name)
        assertSame(job, context[Job])
        // fold visits two elements, the job and the name. minusKey and plus return plain contexts
        // that compare equal to ones built from the same elements.
        assertEquals(2, context.fold(0) { n, _ -> (n as Int) + 1 })
        assertEquals(job, context.minusKey(CoroutineName))
        assertEquals(job + CoroutineName("m"), context + CoroutineName("m"))

        assertSame(EmptyCoroutineContext, EmptyContinuation.INSTANCE.context)
        // Resuming with a failure must not throw.
        EmptyContinuation.INSTANCE.resumeWith(Result.failure<Any?>(Exception()))
    }

    @Test
    fun createThreadHonoursItsOptions() {
        val loader = URLClassLoader(arrayOf())
        // With start = false the thread comes back unstarted, in state NEW, and carries the given
        // daemon flag, class loader, name and priority.
        val t = ThreadUtils.createThread(start = false, daemon = true, loader = loader, name = "n1", priority = 3) {}
        assertEquals(Thread.State.NEW, t.state)
        assertEquals(listOf(true, loader, "n1", 3), listOf(t.isDaemon, t.contextClassLoader, t.name, t.priority))
        val ran = CountDownLatch(1)
        // With defaults the thread starts at once, is not a daemon, and takes the creating
        // thread's priority.
        val started = ThreadUtils.createThread { ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        assertFalse(started.isDaemon)
        assertEquals(Thread.currentThread().priority, started.priority)
    }
}
