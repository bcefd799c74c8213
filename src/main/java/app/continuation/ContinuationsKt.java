package app.continuation;

/**
 * Static entry points that only delegate to ExceptionResumer and ValueResumer.
 */
public final class ContinuationsKt {
    public static final void resumeWithException(ErrorContinuation<?> resumeWithException, Throwable exception) {
        ExceptionResumer.resumeWithException(resumeWithException, exception);
    }

    public static final <E> Object resume(ValueContinuation<? super E> resume, E value) {
        return ValueResumer.resumeValue(resume, value);
    }
}
