/*
 * Static helpers that pass a continuation together with an exception or value to ExceptionResumer
 * or ValueResumer, returning whatever those return.
 */
package app.continuation;

public final class ContinuationsKt {
    public static final void resumeWithException(ErrorContinuation<?> continuation, Throwable exception) {
        ExceptionResumer.resumeWithException(continuation, exception);
    }

    public static final <E> Object resume(ValueContinuation<? super E> continuation, E value) {
        return ValueResumer.resumeValue(continuation, value);
    }
}
