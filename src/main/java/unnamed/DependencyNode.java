/*
 * A node in a dependency graph that settles to one integer. Targets are the nodes it waits on;
 * dependencies are the nodes it notifies. Once every target is resolved, update hands off to a
 * delegate or the owning run. Otherwise, with exactly one position target, it resolves to that
 * value plus margin, which notifies its own dependents in turn.
 */
package unnamed;

import java.util.ArrayList;

/** A position (or size) that resolves once every node it waits on has resolved. */
public class DependencyNode implements Solver {
    public final WidgetRun owner;
    public int value;
    /** End-side margins are stored negated. */
    public int margin;
    public boolean resolved;
    public boolean readyToSolve;
    public boolean delegateToWidgetRun;
    public Solver updateDelegate;
    public ArrayList targets = new ArrayList();
    public ArrayList dependencies = new ArrayList();
    /** With marginDependency set, the margin is marginFactor times its value. */
    public int marginFactor = 1;
    public DimensionDependency marginDependency;

    public DependencyNode(WidgetRun owner) {
        this.owner = owner;
    }

    /**
     * Resolution is one-shot until reset. Dependents are notified from a copy, so ones added
     * during notification do not disturb the loop.
     */
    public void resolve(int v) {
        if (resolved) {
            return;
        }
        resolved = true;
        value = v;
        for (Object d : new ArrayList(dependencies)) {
            ((Solver) d).update(this);
        }
    }

    public void addDependency(Solver d) {
        dependencies.add(d);
        // A dependent added after resolution is notified at once, so registration order does not
        // matter.
        if (resolved) {
            d.update(this);
        }
    }

    public void reset() {
        targets.clear();
        dependencies.clear();
        resolved = false;
        value = 0;
        readyToSolve = false;
        delegateToWidgetRun = false;
    }

    @Override
    public void update(Solver from) {
        for (Object t : targets) {
            if (!((DependencyNode) t).resolved) {
                return;
            }
        }
        readyToSolve = true;
        if (updateDelegate != null) {
            updateDelegate.update(this);
        }
        if (delegateToWidgetRun) {
            owner.update(this);
            return;
        }
        DependencyNode target = null;
        int count = 0;
        for (Object t : targets) {
            if (!(t instanceof DimensionDependency)) {
                target = (DependencyNode) t;
                count++;
            }
        }
        // Example: target value 100, marginDependency value 8 and marginFactor -1 give margin -8
        // and a resolved value of 92.
        if (count == 1 && target.resolved) {
            if (marginDependency != null) {
                if (!marginDependency.resolved) {
                    return;
                }
                margin = marginFactor * marginDependency.value;
            }
            resolve(target.value + margin);
        }
    }
}
