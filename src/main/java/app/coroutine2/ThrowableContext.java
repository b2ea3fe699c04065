/*
 * Pairs a throwable with a coroutine context. The cause is readable as a public final field, and
 * fold, get, minusKey and plus each return the wrapped context's own result.
 */
package app.coroutine2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

// Carries a throwable while delegating every context operation.
public final class ThrowableContext implements CoroutineContext {
    public final Throwable cause;

    private final CoroutineContext delegate;

    public ThrowableContext(Throwable cause, CoroutineContext delegate) {
        this.cause = cause;
        this.delegate = delegate;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return this.delegate.fold(initial, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        // Returns the delegate's result directly, not wrapped in a new ThrowableContext. The cause
        // is not carried into the returned context, and the same holds for plus.
        return this.delegate.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return this.delegate.plus(context);
    }
}
