package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

public class RuntimeFragmentsTest {
    @Test
    public void contextScopeHoldsItsContext() {
        ContextScope scope = new ContextScope(EmptyCoroutineContext.INSTANCE);
        assertSame(EmptyCoroutineContext.INSTANCE, scope.getCoroutineContext());
        assertEquals("CoroutineScope(coroutineContext=EmptyCoroutineContext)", scope.toString());
    }

    @Test
    public void continuationsResumeTheirOwner() {
        ResumingContinuation k = new ResumingContinuation(c -> "R", null);
        k.label = 1;
        assertEquals("R", k.invokeSuspend("x"));
        assertEquals("x", k.result);
        assertEquals(0x80000001, k.label);
        AtomicReference<Object> seen = new AtomicReference<>();
        SuspendContinuation s = new SuspendContinuation(c -> {
            seen.set(c);
            return "R";
        }, null);
        s.label = 1;
        assertEquals("R", s.invokeSuspend("x"));
        assertSame(s, seen.get());
        assertEquals("x", s.result);
        assertEquals(0x80000001, s.label);
    }

    @Test
    public void emptySequence() {
        assertFalse(EmptyIterable.EMPTY.iterator().hasNext());
        assertSame(EmptyIterable.EMPTY, EmptyIterable.EMPTY.a(3));
    }

    @Test
    public void linesOfAReader() {
        Iterator it = new ReaderSource(new BufferedReader(new StringReader("a\nb"))).iterator();
        assertEquals("a", it.next());
        assertEquals("b", it.next());
        assertFalse(it.hasNext());
        try {
            it.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
        try {
            it.remove();
            fail();
        } catch (UnsupportedOperationException e) {
            assertEquals("Operation is not supported for read-only collection", e.getMessage());
        }
    }

    @Test
    public void readErrorIsRethrownUnwrapped() {
        Reader failing = new Reader() {
            public int read(char[] buf, int off, int len) throws IOException {
                throw new IOException("gone");
            }

            public void close() {
            }
        };
        try {
            new LineIterator(new ReaderSource(new BufferedReader(failing))).hasNext();
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
        }
    }

    @Test
    public void randomPerThread() throws Exception {
        RandomProvider p = new RandomProvider();
        Random mine = p.a();
        assertSame(mine, p.a());
        AtomicReference<Random> other = new AtomicReference<>();
        Thread t = new Thread(() -> other.set(p.a()));
        t.start();
        t.join();
        assertNotSame(mine, other.get());
    }
}
