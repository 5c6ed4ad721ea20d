/*
 * Runs single change-list steps against an anchor Vector and a Layer table, with Renderer writers
 * that log every call so the tests can assert exact sequences. Fixups carried in the StepScope are
 * realized into the table's own writer, and the main writer then records the insert. Pending
 * fixups that were never realized make the step fail instead.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class ChangeListStepsTest {
    private final Vector anchor = new Vector();
    private final Layer table = new Layer(new Vector(), anchor);
    private final Renderer writer = new Renderer();

    @Test
    public void insertWithFixupsRealizesThemThenMovesTheTable() {
        PendingFixups fixups = new PendingFixups();
        fixups.operations.add(FixedSizeSpec.INSTANCE, null);
        ListFixupNode.INSTANCE.execute(new StepScope(anchor, table, fixups), null, writer, null, new Session() {});
        // The realized fixup is written into the table's writer, which closes with true, and the
        // main writer logs one insert that moves from 1.
        assertEquals(Arrays.asList("write 0", "close true"), table.writer.log);
        assertEquals(Arrays.asList("beginInsert", "moveFrom 1", "endInsert"), writer.log);
    }

    @Test
    public void pendingFixupsFailAndCloseTheWriterAbnormally() {
        PendingFixups fixups = new PendingFixups();
        fixups.pendingOperations.add(FixedSizeSpec.INSTANCE, null);
        try {
            ListFixupNode.INSTANCE.execute(new StepScope(anchor, table, fixups), null, writer, null, null);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().startsWith("FixupList has pending fixup operations that were not realized."));
        }
        // The failure closes the table's writer with false and leaves the main writer's log empty.
        assertEquals(Arrays.asList("close false"), table.writer.log);
        assertTrue(writer.log.isEmpty());
    }

    @Test
    public void insertSlotsAndEnsureRootGroupStarted() {
        Step insert = PaintStep.INSTANCE;
        insert.execute(new StepScope(anchor, table), null, writer, null, null);
        assertEquals(Arrays.asList("beginInsert", "moveFrom 1", "endInsert"), writer.log);
        try {
            insert.execute(new StepScope(null, table), null, writer, null, null);
            fail();
        } catch (NullPointerException expected) {
            // The null anchor throws only after one more entry has reached the log, which makes
            // four entries.
            assertEquals(4, writer.log.size());
        }
        FixedSizeSpec.INSTANCE.execute(null, null, writer, null, null);
        // FixedSizeSpec ignores the missing scope here and appends write 0 as the fifth entry.
        assertEquals("write 0", writer.log.get(4));
    }
}
