// Stand-in for Compose's autoSaver: saves and restores a value as it is.
package unnamed;

public final class Savers {
    public static final ItemSaver itemSaver = new ItemSaver() {
        @Override
        public Object save(SaveScope scope, Object value) {
            return value;
        }

        @Override
        public Object restore(Object saved) {
            return saved;
        }
    };
}
