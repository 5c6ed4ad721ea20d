package unnamed;

public @interface FieldTag {
    int tag();

    p46 intEncoding() default p46.DEFAULT;
}
