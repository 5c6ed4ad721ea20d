/*
 * Filters partial image data before decoding. Each update is passed to the inherited job
 * scheduler; for valid progressive data, the result counts only when the scan parser reaches a
 * better scan than the last one accepted. lastAccepted is the state kept across calls, and only
 * the synchronized update method changes it. getQualityInfo and getIntermediateImageEndOffset
 * report the parser's best scan number and where that scan ends.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ThrottledFilter extends RetryScheduler {
    public final RequestContext requestContext;
    public final ScanParser parser;
    public final ScanSettings scanSettings;
    /**
     * This is the best scan number most recently accepted; it starts at 0, so a best scan of 0 is
     * never accepted.
     */
    private int lastAccepted;

    public ThrottledFilter(DecoderHost host, ResultSink sink, RequestContext requestContext, ScanParser parser, ScanSettings scanSettings, int flags) {
        super(host, sink, requestContext, flags);
        sink.getClass();
        scanSettings.getClass();
        this.requestContext = requestContext;
        this.parser = parser;
        this.scanSettings = scanSettings;
        this.lastAccepted = 0;
    }

    @Override
    public final int getIntermediateImageEndOffset(EncodedData data) {
        data.getClass();
        // The end offset of the best scan parsed so far; data is only null-checked.
        return this.parser.bestScanEndOffset;
    }

    @Override
    public final QualityInfo getQualityInfo() {
        int bestScan = this.parser.bestScan;
        // A negative best scan means no scan is complete yet; full is always false here.
        boolean goodEnough = bestScan >= 0;
        QualityInfo qualityInfo = new QualityInfo();
        qualityInfo.level = bestScan;
        qualityInfo.goodEnough = goodEnough;
        qualityInfo.full = false;
        return qualityInfo;
    }

    @Override
    public final synchronized boolean updateDecodeJob(EncodedData data, int status) {
        if (data == null) {
            return false;
        }
        // The scheduler is updated before filtering, so a false return below does not undo that
        // update.
        boolean accepted = jobScheduler.updateJob(data, status);
        // If bit 1 is set without bit 8, bit 4 is set, or the data is invalid, the job scheduler's
        // result is returned with no scan filtering.
        if ((((status & 1) == 1) && (status & 8) != 8) || (status & 4) == 4 || !EncodedData.isValid(data)) {
            return accepted;
        }
        // Metadata is parsed so that format is known; non-progressive data gets the scheduler's
        // result unchanged.
        data.parseMetaData();
        if (data.format != KnownFormats.PROGRESSIVE) {
            return accepted;
        }
        if (!this.parser.parseMore(data)) {
            return false;
        }
        int bestScan = this.parser.bestScan;
        int previous = this.lastAccepted;
        // Example: with lastAccepted 2, a best scan of 2 returns false, while a best scan of 3 is
        // accepted and lastAccepted becomes 3.
        if (bestScan <= previous) {
            return false;
        }
        List list = Collections.EMPTY_LIST;
        int nextScan;
        if (list != null && !list.isEmpty()) {
            int index = 0;
            while (true) {
                if (index >= list.size()) {
                    nextScan = Integer.MAX_VALUE;
                    break;
                }
                if (((Integer) list.get(index)).intValue() > previous) {
                    nextScan = (Integer) list.get(index);
                    break;
                }
                index++;
            }
        } else {
            nextScan = previous + 1;
        }
        if (bestScan < nextScan && !this.parser.endReached) {
            return false;
        }
        this.lastAccepted = bestScan;
        return accepted;
    }
}
