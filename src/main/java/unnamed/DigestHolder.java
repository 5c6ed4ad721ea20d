/*
 * Holds one MessageDigest instance so it can be reused from a pool.
 */
package unnamed;

import java.security.MessageDigest;

/** A pooled message digest. */
public final class DigestHolder {
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }
}
