package app.coroutine2;

import d1.Continuation;
import e1.IntrinsicsKt;
import v1.z_2;
import z0.Unit;

public final class CollectorWrapper implements kotlinx.coroutines.flow.FlowCollector {
    private final z_2 collector;

    public CollectorWrapper(z_2 collector) {
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // The suspension marker is passed through unchanged; any other result becomes
        // Unit.INSTANCE.
        Object result = collector.l(value, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED())
            return result;
        
        return Unit.INSTANCE;
    }
}
