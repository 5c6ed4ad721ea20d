/*
 * Successful worker result holding output data. It equals only another SuccessResult with equal
 * data, and hashCode adds the data's hash to 31 times the class name's hash, so equal results hash
 * alike.
 */
package unnamed;

public final class SuccessResult extends WorkerResult {
    public final WorkData outputData;

    public SuccessResult(WorkData outputData) {
        this.outputData = outputData;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SuccessResult.class != o.getClass()) return false;
        SuccessResult that = (SuccessResult) o;
        return outputData.equals(that.outputData);
    }

    @Override
    public final int hashCode() {
        int classHash = SuccessResult.class.getName().hashCode() * 31;
        return outputData.hashCode() + classHash;
    }

    @Override
    public final String toString() {
        return "Success {" +
                "mOutputData=" + outputData +
                '}';
    }
}
