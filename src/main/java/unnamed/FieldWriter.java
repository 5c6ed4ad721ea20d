/*
 * Writes typed field values described by a FieldDescriptor; each method returns a FieldWriter, so
 * calls can chain.
 */
package unnamed;

import java.io.IOException;

public interface FieldWriter
{
  FieldWriter writeInt(FieldDescriptor field, int value)
    throws IOException;
  
  FieldWriter writeLong(FieldDescriptor field, long value)
    throws IOException;
  
  FieldWriter writeObject(FieldDescriptor field, Object value)
    throws IOException;
}
