/*
 * Building blocks for value classes' hashCode and toString.
 */
package unnamed;

/** Hash and toString steps of value classes. */
public final class ValueSupport {
    public static int hashFloat(float value, int acc, int mult) {
        // One step of a running hash: add the float's hash to acc, then multiply. With acc 0 and
        // mult 31, the result is 31 times Float.hashCode(value).
        return (acc + Float.hashCode(value)) * mult;
    }

    public static StringBuilder newBuilder(String part1, String part2, String part3, String part4, String part5) {
        // Starts the string with five parts; finish appends four more and returns the result.
        return new StringBuilder().append(part1).append(part2).append(part3).append(part4).append(part5);
    }

    public static String finish(StringBuilder sb, String part1, String part2, String part3, String part4) {
        return sb.append(part1).append(part2).append(part3).append(part4).toString();
    }
}
