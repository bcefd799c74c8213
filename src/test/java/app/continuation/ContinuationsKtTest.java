/*
 * Checks that ContinuationsKt.resume passes the value to the continuation and returns whatever it
 * returns, and that resumeWithException passes on the same exception instance.
 */
package app.continuation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ContinuationsKtTest {
    @Test
    public void resumeHandsTheValueOnAndReturnsTheContinuationsResult() {
        List<String> values = new ArrayList<>();
        // "resumed" is returned only after the lambda recorded the value, so the first assertion
        // also proves that the value was handed over.
        ValueContinuation<String> continuation = value -> values.add(value) ? "resumed" : null;
        assertEquals("resumed", ContinuationsKt.resume(continuation, "value"));
        assertEquals(List.of("value"), values);
    }

    @Test
    public void resumeWithExceptionHandsTheExceptionOn() {
        List<Throwable> errors = new ArrayList<>();
        Exception exception = new IllegalStateException("failed");
        ContinuationsKt.resumeWithException(errors::add, exception);
        assertSame(exception, errors.get(0));
    }
}
