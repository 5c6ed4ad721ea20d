/*
 * Tests ThrottledFilter's progressive decode gating and DeferredAction's dispatch. The filter
 * answers through updateDecodeJob whether new input is worth a decode and reports an intermediate
 * end offset and QualityInfo. DeferredAction reacts to cancellation or intermediate-result changes
 * in a way chosen by its integer kind. J2 extends J1 and J3 extends J2, so each step gives the
 * parser more of the same stream.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HexFormat;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class ProgressiveDecodeTest {
    /**
     * J1 is 7 bytes, J2 is 12 and J3 is 14, going by their hex lengths.
     */
    private static final String J1 = "FFD8FFDA000211", J2 = J1 + "FFDA000222", J3 = J2 + "FFD9";
    private final RequestContext context = new RequestContext(new RequestInfo());
    private final ThrottledFilter filter = new ThrottledFilter(new DecoderHost(), () -> { }, context, new ScanParser(), new ScanSettings(null), 0);

    private static EncodedData data(String hex) {
        return new EncodedData(HexFormat.of().parseHex(hex));
    }

    @Test
    public void acceptsOnlyNewScans() {
        // J1 is not accepted, J2 is, and J2 again is not. The end offset for J2 is 7 (J1's
        // length), with quality level 1 that is good enough but not full.
        assertFalse(filter.updateDecodeJob(data(J1), 0));
        assertTrue(filter.updateDecodeJob(data(J2), 0));
        assertEquals(7, filter.getIntermediateImageEndOffset(data(J2)));
        QualityInfo q = filter.getQualityInfo();
        assertEquals(1, q.level);
        assertTrue(q.goodEnough && !q.full);
        assertFalse(filter.updateDecodeJob(data(J2), 0));
        // J3 reaches the parser's end, and its offset is 12, J2's length. Status 1 accepts J3
        // again, and null input is refused.
        assertTrue(filter.updateDecodeJob(data(J3), 0));
        assertTrue(filter.parser.endReached);
        assertEquals(12, filter.getIntermediateImageEndOffset(data(J3)));
        assertTrue(filter.updateDecodeJob(data(J3), 1));
        assertFalse(filter.updateDecodeJob(null, 0));
        assertThrows(NullPointerException.class, () -> filter.getIntermediateImageEndOffset(null));
    }

    @Test
    public void nonJpegGetsTheSchedulersAnswer() {
        // For this input updateDecodeJob returns true while the quality level stays 0.
        assertTrue(filter.updateDecodeJob(data("89504E47"), 0));
        assertEquals(0, filter.getQualityInfo().level);
    }

    @Test
    public void intermediateResultWishReschedulesTheDecode() {
        filter.updateDecodeJob(data(J2), 0);
        context.setIntermediateResultExpected(true);
        // Setting intermediate-result-expected and then triggering kind 1 reschedules the job
        // once.
        new DeferredAction(1, filter).onIsIntermediateResultExpectedChanged();
        context.setIntermediateResultExpected(false);
        assertEquals(1, filter.jobScheduler.scheduledCount);
    }

    @Test
    public void cancellationByKind() {
        AtomicBoolean flag = new AtomicBoolean();
        // Kind 1 sets the captured flag.
        new DeferredAction(1, flag).onCancellationRequested();
        assertTrue(flag.get());
        AtomicInteger calls = new AtomicInteger();
        new DeferredAction(2, (Cancellable) calls::incrementAndGet).onCancellationRequested();
        new DeferredAction(3, (CancelHandle) calls::incrementAndGet).onCancellationRequested();
        new DeferredAction(4, (Stoppable) calls::incrementAndGet).onCancellationRequested();
        new DeferredAction(5, (CancelHandle) calls::incrementAndGet).onCancellationRequested();
        new DeferredAction(0, (CancelHandle) calls::incrementAndGet).onCancellationRequested();
        // The channel is tried with close returning true and then false.
        for (boolean closed : new boolean[] {true, false}) {
            ChannelState channel = new ChannelState() {
                public boolean close() {
                    return closed;
                }
            };
            channel.consumer = calls::incrementAndGet;
            new DeferredAction(6, channel).onCancellationRequested();
        }
        // Across the other five kinds and the two channel cases, exactly five increments happen.
        assertEquals(5, calls.get());
    }
}
