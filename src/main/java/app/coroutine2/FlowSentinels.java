/*
 * Three distinct marker objects, compared by reference, that tell sentinel states apart from real
 * values.
 */
package app.coroutine2;

import kotlinx.coroutines.internal.Symbol;

public abstract class FlowSentinels {
    public static final Symbol NULL_SENTINEL = new Symbol("NULL"),
            UNINITIALIZED_SENTINEL = new Symbol("UNINITIALIZED"),
            DONE_SENTINEL = new Symbol("DONE");
}
