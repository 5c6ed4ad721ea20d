/*
 * Exercises small runtime helpers: a scope that wraps a coroutine context, two continuations that
 * hand control back to their owner, an empty iterable, line iteration over a BufferedReader and a
 * per-thread Random provider. Each test builds its object directly and checks its state after one
 * or two calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Random;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

public class RuntimeFragmentsTest {
    @Test
    public void contextScopeHoldsItsContext() {
        kotlinx.coroutines.CoroutineScope scope = ScopeUtils.createScope(EmptyCoroutineContext.INSTANCE);
        assertSame(EmptyCoroutineContext.INSTANCE, scope.getCoroutineContext());
        assertEquals("CoroutineScope(coroutineContext=EmptyCoroutineContext)", scope.toString());
    }

    @Test
    public void continuationsResumeTheirOwner() {
        ResumingContinuation k = new ResumingContinuation(c -> "R", null);
        // invokeSuspend stores the result and sets the sign bit of label, so 1 becomes 0x80000001.
        k.label = 1;
        assertEquals("R", k.invokeSuspend("x"));
        assertEquals("x", k.result);
        assertEquals(0x80000001, k.label);
        // The owner function returns the continuation it is given, so invokeSuspend returns s
        // itself.
        SuspendContinuation s = new SuspendContinuation(c -> c, null);
        s.label = 1;
        assertSame(s, s.invokeSuspend("x"));
        assertEquals("x", s.result);
        assertEquals(0x80000001, s.label);
    }

    @Test
    public void emptySequence() {
        assertFalse(EmptyIterable.EMPTY.iterator().hasNext());
        // Dropping elements from the empty sequence returns the same shared instance.
        assertSame(EmptyIterable.EMPTY, EmptyIterable.EMPTY.drop(3));
    }

    @Test
    public void linesOfAReader() {
        Iterator it = new ReaderSource(new BufferedReader(new StringReader("a\nb"))).iterator();
        assertEquals("a", it.next());
        assertEquals("b", it.next());
        assertFalse(it.hasNext());
        // Past the last line the iterator throws NoSuchElementException, and remove fails because
        // the source is read-only.
        assertThrows(NoSuchElementException.class, it::next);
        assertEquals("Operation is not supported for read-only collection", assertThrows(UnsupportedOperationException.class, it::remove).getMessage());
    }

    @Test
    public void readErrorIsRethrownUnwrapped() throws IOException {
        // A closed reader makes the line read throw, and hasNext must let that IOException through
        // without wrapping it.
        BufferedReader closed = new BufferedReader(new StringReader("a"));
        closed.close();
        assertThrows(IOException.class, () -> new LineIterator(new ReaderSource(closed)).hasNext());
    }

    @Test
    public void randomPerThread() throws Exception {
        RandomProvider p = new RandomProvider();
        Random mine = p.getImpl();
        assertSame(mine, p.getImpl());
        Random[] other = new Random[1];
        // A second thread must get its own Random, while the calling thread gets the same one each
        // time.
        Thread t = new Thread(() -> other[0] = p.getImpl());
        t.start();
        t.join();
        assertNotSame(mine, other[0]);
    }
}
