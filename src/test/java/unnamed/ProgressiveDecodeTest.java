package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class ProgressiveDecodeTest {
    private static final byte[] J1 = bytes(0xFF, 0xD8, 0xFF, 0xDA, 0x00, 0x02, 0x11);
    private static final byte[] J2 = concat(J1, bytes(0xFF, 0xDA, 0x00, 0x02, 0x22));
    private static final byte[] J3 = concat(J2, bytes(0xFF, 0xD9));

    private final RequestContext context = new RequestContext(new RequestInfo());
    private final ThrottledFilter filter = new ThrottledFilter(new DecoderHost(), () -> { }, context, new ScanParser(), new ScanSettings(null), 0);

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    @Test
    public void acceptsOnlyNewScans() {
        assertFalse(filter.tryAccept(new EncodedData(J1), 0));
        assertTrue(filter.tryAccept(new EncodedData(J2), 0));
        assertEquals(7, filter.getWeight(new EncodedData(J2)));
        QualityInfo q = filter.createState();
        assertEquals(1, q.level);
        assertTrue(q.goodEnough);
        assertFalse(q.full);
        assertFalse(filter.tryAccept(new EncodedData(J2), 0));
        assertTrue(filter.tryAccept(new EncodedData(J3), 0));
        assertTrue(filter.bounds.endReached);
        assertEquals(2, filter.bounds.bestScan);
        assertEquals(12, filter.getWeight(new EncodedData(J3)));
        assertTrue(filter.tryAccept(new EncodedData(J3), 1));
        assertFalse(filter.tryAccept(null, 0));
    }

    @Test
    public void nonJpegGetsTheSchedulersAnswer() {
        assertTrue(filter.tryAccept(new EncodedData(bytes(0x89, 0x50, 0x4E, 0x47)), 0));
        assertEquals(0, filter.createState().level);
        assertFalse(filter.bounds.parseMore(new EncodedData(bytes(0x89, 0x50, 0x4E, 0x47, 0xFF, 0xD8))));
    }

    @Test
    public void segmentLengthIsSkippedAcrossChunks() {
        ScanParser parser = new ScanParser();
        byte[] app0 = bytes(0xFF, 0xD8, 0xFF, 0xE0, 0x00, 0x06, 0xFF, 0xDA);
        assertFalse(parser.parseMore(new EncodedData(app0)));
        assertTrue(parser.parseMore(new EncodedData(concat(app0, bytes(0xAA, 0xBB, 0xFF, 0xDA, 0x00, 0x02, 0xFF, 0xDA, 0x00, 0x02)))));
        assertEquals(1, parser.bestScan);
        assertEquals(14, parser.bestScanEndOffset);
    }

    @Test(expected = NullPointerException.class)
    public void weightNeedsData() {
        filter.getWeight(null);
    }

    @Test
    public void intermediateResultWishReschedulesTheDecode() {
        filter.tryAccept(new EncodedData(J2), 0);
        context.setIntermediateResultExpected(true);
        assertEquals(1, filter.dispatcher.scheduledCount);
        new DeferredAction(1, filter).cleanup();
        context.setIntermediateResultExpected(false);
        assertEquals(1, filter.dispatcher.scheduledCount);
    }

    @Test
    public void cancellationByKind() {
        AtomicBoolean flag = new AtomicBoolean();
        new DeferredAction(1, flag).execute();
        assertTrue(flag.get());
        AtomicInteger calls = new AtomicInteger();
        new DeferredAction(2, (tl4) calls::incrementAndGet).execute();
        new DeferredAction(3, (vl4) calls::incrementAndGet).execute();
        new DeferredAction(4, (Stoppable) calls::incrementAndGet).execute();
        new DeferredAction(5, (vl4) calls::incrementAndGet).execute();
        new DeferredAction(0, (vl4) calls::incrementAndGet).execute();
        assertEquals(4, calls.get());
        boolean[] closes = {true, false};
        for (boolean closed : closes) {
            ChannelState channel = new ChannelState() {
                public boolean j() {
                    return closed;
                }
            };
            channel.b = calls::incrementAndGet;
            new DeferredAction(6, channel).execute();
        }
        assertEquals(5, calls.get());
    }
}
