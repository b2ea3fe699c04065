/*
 * Forwards each value a flow emits into a send channel, so a flow can be collected straight into
 * that channel.
 */
package app.coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.SendChannel;
import kotlin.Unit;

public final class CollectorWrapper implements kotlinx.coroutines.flow.FlowCollector {
    private final SendChannel collector;

    public CollectorWrapper(SendChannel collector) {
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Object result = collector.send(value, continuation);
        // When the send suspends, its marker is passed up so the caller suspends too. Otherwise
        // the send is done and Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED())
            return result;
        
        return Unit.INSTANCE;
    }
}
