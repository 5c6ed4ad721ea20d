/*
 * Mutable record of a text string with start, end and id integers.
 */
package unnamed;

public final class TextSpan {
    public String text;
    public int start;
    public int end;
    public int id;
}
