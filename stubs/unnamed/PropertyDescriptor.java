// Stand-in for the record-introspection runtime's property descriptor: name, annotations, type and accessor by id.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class PropertyDescriptor {
    public final String name;
    public final Visibility visibility;
    public final ClassArgument[] annotations;
    public final Function0 returnType;
    public final int id;
    public final PropertyAccessor accessor;

    public PropertyDescriptor(String name, Visibility visibility, ClassArgument[] annotations, Function0 returnType, int id,
            PropertyAccessor accessor) {
        this.name = name;
        this.visibility = visibility;
        this.annotations = annotations;
        this.returnType = returnType;
        this.id = id;
        this.accessor = accessor;
    }
}
