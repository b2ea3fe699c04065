/*
 * Defines a coroutine dispatcher that can also be closed; its companion key lets a context lookup
 * return that dispatcher only when it is closeable.
 */
package app.coroutine

import java.io.Closeable
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlinx.coroutines.CoroutineDispatcher

public abstract class CloseableDispatcher : CoroutineDispatcher(), Closeable {

    @OptIn(ExperimentalStdlibApi::class)
    companion object Key :
        AbstractCoroutineContextKey<CoroutineDispatcher, CloseableDispatcher>(
            CoroutineDispatcher,
            { it as? CloseableDispatcher })
}
