package unnamed;

/** A settings blob that does not parse. */
public class BlobFormatException extends Exception {
    public BlobFormatException(String message) {
        super(message);
    }
}
