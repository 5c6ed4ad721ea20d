/*
 * Checks that FilePickerOptions and FetchProductsResultProducts behave as values, with equality,
 * hash code and toString following their fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The file-picker request and the fetch-products result as values. */
public class RecordValuesTest {
    @Test
    public void filePickerOptionsIsAValue() {
        FilePickerOptions a = new FilePickerOptions(null, List.of("image/*"), true, FilePickerType.FILE);
        FilePickerOptions b = new FilePickerOptions(null, List.of("image/*"), true, FilePickerType.FILE);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // Subtracting the picker type's hash leaves a number fixed by the other three fields,
        // which stays the same across runs even though an enum's identity-based hash does not.
        assertEquals(-879261594, a.hashCode() - FilePickerType.FILE.hashCode());
        // The printed type name is FilePickerContractOptions, not the class name.
        assertEquals("FilePickerContractOptions(initialUri=null, mimeTypes=[image/*], multipleFiles=true, pickerType=FILE)",
                a.toString());
        assertNotEquals(a, new FilePickerOptions(null, List.of("image/*"), true, FilePickerType.DIRECTORY));
        assertNotEquals(a, new FilePickerOptions(null, List.of("image/*"), false, FilePickerType.FILE));
    }

    @Test
    public void fetchProductsResultIsAValue() {
        FetchProductsResultProducts r = new FetchProductsResultProducts(new ArrayList<>(List.of("a", "b")));
        assertEquals("FetchProductsResultProducts(value=[a, b])", r.toString());
        // 4066 is the list's own hash: 31 × (31 + 97 for 'a') + 98 for 'b' = 3968 + 98.
        assertEquals(4066, r.hashCode());
        assertEquals(r, new FetchProductsResultProducts(new ArrayList<>(List.of("a", "b"))));
        assertNotEquals(r, new FetchProductsResultProducts(new ArrayList<>(List.of("a"))));
        assertNotEquals(r, null);
    }
}
