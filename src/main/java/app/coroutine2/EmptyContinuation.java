package app.coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

// Continuation with an empty context that ignores any result it is resumed with.
final class EmptyContinuation implements Continuation {
    /**
     * Single shared instance; the private constructor prevents any other.
     */
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    private static final CoroutineContext EMPTY_CONTEXT = EmptyCoroutineContext.INSTANCE;

    private EmptyContinuation() {
    }

    @Override
    public CoroutineContext getContext() {
        return EMPTY_CONTEXT;
    }

    /**
     * Every result is discarded, including a failure, so nothing resumed here is rethrown or
     * reported.
     */
    @Override
    public void resumeWith(Object result) {

    }
}
