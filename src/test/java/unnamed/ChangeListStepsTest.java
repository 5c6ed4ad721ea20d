package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class ChangeListStepsTest {
    private final Anchor anchor = new Anchor();
    private final SlotTable table = new SlotTable(new Anchor(), anchor);
    private final SlotWriter writer = new SlotWriter();

    @Test
    public void insertWithFixupsRealizesThemThenMovesTheTable() {
        FixupList fixups = new FixupList();
        fixups.operations.add(EnsureRootGroupStarted.INSTANCE, null);
        InsertSlotsWithFixups.INSTANCE.execute(new OperationArgContainer(anchor, table, fixups), null, writer, null, new OperationErrorContext() {});
        assertEquals(Arrays.asList("write 0", "close true"), table.writer.log);
        assertEquals(Arrays.asList("beginInsert", "moveFrom 1", "endInsert"), writer.log);
    }

    @Test
    public void pendingFixupsFailAndCloseTheWriterAbnormally() {
        FixupList fixups = new FixupList();
        fixups.pendingOperations.add(EnsureRootGroupStarted.INSTANCE, null);
        try {
            InsertSlotsWithFixups.INSTANCE.execute(new OperationArgContainer(anchor, table, fixups), null, writer, null, null);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().startsWith("FixupList has pending fixup operations that were not realized."));
        }
        assertEquals(Arrays.asList("close false"), table.writer.log);
        assertTrue(writer.log.isEmpty());
    }

    @Test
    public void insertSlotsAndEnsureRootGroupStarted() {
        Operation insert = InsertSlots.INSTANCE;
        insert.execute(new OperationArgContainer(anchor, table), null, writer, null, null);
        assertEquals(Arrays.asList("beginInsert", "moveFrom 1", "endInsert"), writer.log);
        try {
            insert.execute(new OperationArgContainer(null, table), null, writer, null, null);
            fail();
        } catch (NullPointerException expected) {
            assertEquals(4, writer.log.size());
        }
        EnsureRootGroupStarted.INSTANCE.execute(null, null, writer, null, null);
        assertEquals("write 0", writer.log.get(4));
    }
}
