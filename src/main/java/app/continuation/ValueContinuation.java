/*
 * Callback type that receives a value and returns a result object.
 */
package app.continuation;

/**
 * A continuation handed in by the caller, waiting for a value.
 */
public interface ValueContinuation<T> {
    Object resume(T value);
}
