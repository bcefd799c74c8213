/*
 * Callback type through which a caller receives a failure as a Throwable.
 */
package app.continuation;

/**
 * A continuation handed in by the caller, waiting for an exception.
 */
public interface ErrorContinuation<T> {
    void resumeWithException(Throwable exception);
}
