/*
 * Gathers several small callbacks in one class: hit-test hooks for layout nodes, a record filter,
 * a type id, a SHA-256 digest factory, and a saver that flattens a DualListState into one list and
 * rebuilds it. Several callbacks return fixed answers, and variant only changes toString(). save()
 * and restore() must agree on the list layout, and each item goes through Savers.itemSaver in both
 * directions.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.compose.ui.node.LayoutNode;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NodeAdapter implements StateRestorer, TypeIdProvider, InstanceFactory, HitTestDispatcher, RecordFilter, StateSerializer {
    public final int variant;

    /**
     * The config argument is not read; this constructor always sets variant 15.
     */
    public NodeAdapter(AdapterConfig config) {
        this.variant = 15;
    }

    public NodeAdapter(int variant) {
        this.variant = variant;
    }

    /**
     * Shifts the event by the gap between raw and local coordinates so the tracker records screen
     * positions, then shifts it back so the caller sees the event unchanged: local x 10 with raw x
     * 110 adds 100, then subtracts it.
     */
    public static final void addMovementRaw(VelocityTracker velocityTracker, MotionEvent motionEvent) {
        float rawX = motionEvent.getRawX() - motionEvent.getX();
        float rawY = motionEvent.getRawY() - motionEvent.getY();
        motionEvent.offsetLocation(rawX, rawY);
        velocityTracker.addMovement(motionEvent);
        motionEvent.offsetLocation(-rawX, -rawY);
    }

    @Override
    public boolean accepts(TrackedRecord record) {
        return false;
    }

    @Override
    public boolean canDispatchHit(HitTestBuffer hitTestResult, LayoutNode layoutNode) {
        return false;
    }

    /**
     * The position is converted into the outer coordinator's space before hit testing. The
     * argument pointerType is not used; 1 is always passed.
     */
    @Override
    public void childHitTest(LayoutNode layoutNode, long position, HitTestBuffer hitTestResult, int pointerType, boolean isInLayer) {
        Coordinator outerCoordinator = layoutNode.getOuterCoordinator$ui();
        long localPosition = outerCoordinator.fromParentPosition(position);
        layoutNode.getOuterCoordinator$ui().hitTest(Coordinator.semanticsSource, localPosition, hitTestResult, 1, isInLayer);
    }

    @Override
    public int getTypeId() {
        return 8;
    }

    @Override
    public boolean shouldHitTestChildren(LayoutNode layoutNode) {
        SemanticsFlags semantics = layoutNode.getCollapsedSemantics$ui();
        // A node with no collapsed semantics has its children hit-tested.
        return !(semantics != null ? semantics.isClearingSemantics : false);
    }

    @Override
    public boolean isVisible(TrackedRecord stateRecord) {
        return StateChecks.isSet(FlagReader.read(BitUtils.bitsOf(stateRecord), false));
    }

    @Override
    public Object newState() {
        return new NodeState();
    }

    @Override
    public Object save(SaveScope scope, Object data) {
        DualListState state = (DualListState) data;
        // The layout is the value, the first size, the second size, then the first list's items
        // and then the second's, each saved through Savers.itemSaver; restore() depends on this
        // order.
        List builder = CollectionsKt.createListBuilder();
        builder.add(Integer.valueOf(state.value));
        List firstList = state.firstList;
        builder.add(Integer.valueOf(firstList.size()));
        List secondList = state.secondList;
        builder.add(Integer.valueOf(secondList.size()));
        int size = firstList.size();
        for (int i = 0; i < size; i++) {
            ItemSaver saver = Savers.itemSaver;
            builder.add(saver.save(scope, firstList.get(i)));
        }
        int secondSize = secondList.size();
        for (int i = 0; i < secondSize; i++) {
            ItemSaver saver = Savers.itemSaver;
            builder.add(saver.save(scope, secondList.get(i)));
        }
        return CollectionsKt.build(builder);
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 10:
                return "SharingStarted.Eagerly";
            default:
                return super.toString();
        }
    }

    @Override
    public Object create() {
        try {
            // Each call returns a holder with a new digest instance. If the algorithm is missing,
            // the exception goes to NoSuchElements.propagate, and null is returned only if that
            // call returns.
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            NoSuchElements.propagate(e);
            return null;
        }
    }

    @Override
    public Object restore(Object saved) {
        List list = (List) saved;
        Object valueEntry = list.get(0);
        // getClass() dereferences the entry, so a null entry throws NullPointerException before
        // the cast.
        valueEntry.getClass();
        int value = ((Integer) valueEntry).intValue();
        Object firstSizeEntry = list.get(1);
        firstSizeEntry.getClass();
        int firstSize = ((Integer) firstSizeEntry).intValue();
        Object secondSizeEntry = list.get(2);
        secondSizeEntry.getClass();
        int secondSize = ((Integer) secondSizeEntry).intValue();
        List firstBuilder = CollectionsKt.createListBuilder();
        // Items start at index 3; sizes 2 and 1 put the first list at indices 3 and 4 and the
        // second at index 5.
        int i = 3;
        ItemSaver saver;
        while (true) {
            int firstEnd = firstSize + 3;
            saver = Savers.itemSaver;
            if (i >= firstEnd) {
                break;
            }
            firstBuilder.add(saver.restore(list.get(i)));
            i++;
        }
        List firstList = CollectionsKt.build(firstBuilder);
        List secondBuilder = CollectionsKt.createListBuilder();
        while (i < firstSize + secondSize + 3) {
            secondBuilder.add(saver.restore(list.get(i)));
            i++;
        }
        // The constructor takes the first list, then the value, then the second list.
        return new DualListState(firstList, value, CollectionsKt.build(secondBuilder));
    }
}
