// Stand-in for Fresco's decode JobScheduler: keeps the latest input and counts the decodes it
// schedules; it runs no executor and decodes nothing.
package unnamed;

public final class DecodeJobScheduler {
    private EncodedData data;
    public int scheduledCount;

    public boolean updateJob(EncodedData data, int status) {
        if ((status & 1) != 1 && (status & 4) != 4 && !EncodedData.isValid(data)) {
            return false;
        }
        this.data = data;
        return true;
    }

    public boolean scheduleJob() {
        if (data == null) {
            return false;
        }
        scheduledCount++;
        return true;
    }
}
