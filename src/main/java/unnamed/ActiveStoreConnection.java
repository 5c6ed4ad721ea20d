/*
 * Holds an immutable pairing of a client object with a long generation, so two instances carrying
 * the same pair compare and hash alike and can serve as keys or be checked for change.
 */
package unnamed;

/**
 * Value object: equal when client (compared with Equality.areEqual) and generation both match.
 */
public final class ActiveStoreConnection {
    public final Object client;
    public final long generation;

    public ActiveStoreConnection(long generation, Object client) {
        this.client = client;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActiveStoreConnection)) {
            return false;
        }
        ActiveStoreConnection activeStoreConnection = (ActiveStoreConnection) obj;
        if (!Equality.areEqual(this.client, activeStoreConnection.client)) {
            return false;
        }
        return this.generation == activeStoreConnection.generation;
    }

    @Override
    public final int hashCode() {
        Object client = this.client;
        // The client's hash times 31, plus the generation's hash; a null client counts as 0, so
        // generation 5 with a null client hashes to Long.hashCode(5), which is 5.
        return Long.hashCode(this.generation) + ((client == null ? 0 : client.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "ActiveStoreConnection(client=" + this.client + ", generation=" + this.generation + ")";
    }
}
