/*
 * Static helper; the ? super E bound lets a continuation typed for a supertype take the value.
 */
package app.continuation;

public final class ValueResumer {
    /**
     * Returns what the continuation returns.
     */
    public static <E> Object resumeValue(ValueContinuation<? super E> continuation, E value) {
        return continuation.resume(value);
    }
}
