/*
 * Annotation assigning a field a numeric tag and an integer encoding, DEFAULT unless set.
 */
package unnamed;

public @interface FieldTag {
    int tag();

    IntEncoding intEncoding() default IntEncoding.DEFAULT;
}
