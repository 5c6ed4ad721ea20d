/*
 * Stand-in for Compose's runtime composer (ComposerImpl and its slot table). Values are kept by
 * position in one slot list; a group is a marker slot holding its key, its size and its restart
 * scope. changed*() compare with the value stored at the same position in the last composition,
 * skipToGroupEnd() jumps over the group's slots, and a group whose key differs replaces the old one.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

public class ComposerEngine implements ComposerApi {
    private static final class Group {
        final int key;
        int size;
        RestartScope scope;

        Group(int key) {
            this.key = key;
        }
    }

    private final ArrayList<Object> slots = new ArrayList<>();
    private final ArrayDeque<int[]> groups = new ArrayDeque<>();
    private int cursor;
    private int insertDepth;
    public boolean inserting = true;
    public long compoundKeyHash;
    public Object node;
    public Context context;
    public RestartScope lastScope;
    public final LocalValueMap locals = new LocalValueMap();
    public final List<Integer> keys = new ArrayList<>();
    public int skips;

    /** Starts a new composition over the slots of the previous ones. */
    public void startComposition() {
        cursor = 0;
        insertDepth = 0;
        groups.clear();
        keys.clear();
        skips = 0;
    }

    private void start(int key) {
        keys.add(key);
        Object old = insertDepth == 0 && cursor < slots.size() ? slots.get(cursor) : null;
        boolean fresh = !(old instanceof Group) || ((Group) old).key != key;
        if (fresh) {
            if (old instanceof Group) {
                slots.subList(cursor, cursor + 1 + ((Group) old).size).clear();
            }
            slots.add(cursor, new Group(key));
            insertDepth++;
        }
        groups.push(new int[]{cursor, fresh ? 1 : 0});
        cursor++;
        inserting = insertDepth > 0;
    }

    private Group end() {
        int[] top = groups.pop();
        Group group = (Group) slots.get(top[0]);
        if (top[1] == 1) {
            insertDepth--;
        } else if (cursor < top[0] + 1 + group.size) {
            slots.subList(cursor, top[0] + 1 + group.size).clear();
        }
        group.size = cursor - top[0] - 1;
        inserting = insertDepth > 0;
        return group;
    }

    public void startRestartGroup(int key) {
        start(key);
    }

    /**
     * Gives a scope every time, whereas Compose's endRestartGroup gives null when the group's
     * scope was never used.
     */
    public RestartScope endRestartGroup() {
        Group group = end();
        if (group.scope == null) {
            group.scope = new RestartScope();
        }
        lastScope = group.scope;
        return group.scope;
    }

    public void startReplaceGroup(int key) {
        start(key);
    }

    public void endGroup(boolean isNode) {
        end();
    }

    public void startDefaults() {
        start(-127);
    }

    /**
     * Always false, so a defaults block never reports that its defaults must be recomputed,
     * whereas Compose can report true.
     */
    public boolean getDefaultsInvalid() {
        return false;
    }

    public void endDefaults() {
        end();
    }

    public void skipToGroupEnd() {
        if (!groups.isEmpty()) {
            int start = groups.peek()[0];
            cursor = start + 1 + ((Group) slots.get(start)).size;
        }
        skips++;
    }

    public boolean shouldExecute(int flags, boolean parametersChanged) {
        return parametersChanged || (flags & 1) != 0;
    }

    public Object rememberedValue() {
        if (insertDepth > 0 || cursor >= slots.size() || slots.get(cursor) instanceof Group) {
            slots.add(cursor, ComposerDefaults.EMPTY);
        }
        return slots.get(cursor++);
    }

    public void updateRememberedValue(Object value) {
        slots.set(cursor - 1, value);
    }

    public boolean changed(Object value) {
        Object old = rememberedValue();
        if (old != ComposerDefaults.EMPTY && Objects.equals(old, value)) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    public boolean changedInstance(Object value) {
        Object old = rememberedValue();
        updateRememberedValue(value);
        return old != value;
    }

    public boolean changedFloat(float value) {
        return changed(value);
    }

    public boolean changedLong(long value) {
        return changed(value);
    }

    public boolean changedInt(int value) {
        return changed(value);
    }

    public LocalValueMap currentCompositionLocalMap() {
        return locals;
    }

    public void startReusableNode() {
        start(125);
    }

    /**
     * The node is built at once and only kept in a slot, whereas Compose records its creation for
     * an applier that inserts it into the parent.
     */
    public void createNode(Function0 factory) {
        node = factory.invoke();
        rememberedValue();
        updateRememberedValue(node);
    }

    public void useNode() {
        node = rememberedValue();
    }

    public void endNode() {
        end();
    }
}
