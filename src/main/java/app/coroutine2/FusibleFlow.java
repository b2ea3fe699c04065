/*
 * Declares a flow that can fold a requested context, buffer capacity and overflow policy into
 * itself through fuse. A static helper supplies defaults for arguments picked out by a bit mask.
 */
package app.coroutine2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

public interface FusibleFlow extends kotlinx.coroutines.flow.Flow {

    kotlinx.coroutines.flow.Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

    abstract class FusibleFlowDefaults {
        // Each bit set in flags replaces the matching argument with its default value.
        public static kotlinx.coroutines.flow.Flow fuse(FusibleFlow target, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int flags, Object tail) {
            // Any non-null tail aborts with UnsupportedOperationException before the target's fuse
            // is reached.
            if (tail != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");

            // Example: flags 5 (bits 1 and 4) passes the empty context and SUSPEND but keeps the
            // given capacity. Flags 2 passes -3 as the capacity and keeps the other two arguments.
            return target.fuse(
                    (flags & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                    (flags & 2) != 0 ? -3 : capacity,
                    (flags & 4) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow
            );
        }
    }
}
