/*
 * Static helper that hands an exception unchanged to the given ErrorContinuation.
 */
package app.continuation;

public final class ExceptionResumer {
    public static void resumeWithException(ErrorContinuation<?> continuation, Throwable exception) {
        continuation.resumeWithException(exception);
    }
}
