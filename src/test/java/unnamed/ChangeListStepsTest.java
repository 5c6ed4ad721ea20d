package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ChangeListStepsTest {
    private final Vector anchor = new Vector();
    private final Layer table = new Layer(new Vector(), anchor);
    private final Renderer writer = new Renderer();
    private final ExecutionContext applier = new ExecutionContext();

    @Test
    public void insertWithFixupsRealizesThemThenMovesTheTable() {
        PendingFixups fixups = new PendingFixups();
        Session[] seen = new Session[1];
        fixups.operations.add(new Step(0, 0, 3) {
            @Override
            public void execute(StepScope scope, ExecutionContext a, Renderer w, Logger l, Session s) {
                w.write(7);
                seen[0] = s;
            }
        }, new StepScope());
        Session session = new Session() {};
        assertEquals(3, ListFixupNode.instance.objects);
        ListFixupNode.instance.execute(new StepScope(anchor, table, fixups), applier, writer, new Logger(), session);
        assertEquals(Arrays.asList("write 7", "close true"), table.writer.log);
        assertEquals(Arrays.asList("beginInsert", "moveFrom 1", "endInsert"), writer.log);
        NestedSession nested = (NestedSession) seen[0];
        assertSame(session, nested.parent);
        assertSame(writer, nested.writer);
        assertTrue(fixups.operations.isEmpty());
    }

    @Test
    public void pendingFixupsFailAndCloseTheWriterAbnormally() {
        PendingFixups fixups = new PendingFixups();
        fixups.pending.add(FixedSizeSpec.DEFAULT, new StepScope());
        try {
            ListFixupNode.instance.execute(new StepScope(anchor, table, fixups), applier, writer, new Logger(), null);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("FixupList has pending fixup operations that were not realized. "
                    + "Were there mismatched insertNode() and endNodeInsert() calls?", e.getMessage());
        }
        assertEquals(Arrays.asList("close false"), table.writer.log);
        assertEquals(Collections.emptyList(), writer.log);
    }

    @Test
    public void insertSlotsAndEnsureRootGroupStarted() {
        Step insert = PaintStep.INSTANCE;
        insert.execute(new StepScope(anchor, table), applier, writer, null, null);
        assertEquals(Arrays.asList("beginInsert", "moveFrom 1", "endInsert"), writer.log);
        try {
            insert.execute(new StepScope(null, table), applier, writer, null, null);
            fail();
        } catch (NullPointerException expected) {
            assertEquals(4, writer.log.size());
        }
        FixedSizeSpec.DEFAULT.execute(null, null, writer, null, null);
        assertEquals("write 0", writer.log.get(4));
    }
}
