package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * A view manager's prop setter: the prop (or prop group and index) it serves, and the conversion of the raw JS
 * value into the setter's argument type.
 */
public abstract class PropertySetter {
    public final PropSpec prop;
    public final PropGroupSpec group;
    public final String name;
    public final Method setter;
    public final Integer index;

    protected PropertySetter(PropSpec prop, String name, Method setter) {
        this.prop = prop;
        this.group = null;
        this.name = name;
        this.setter = setter;
        this.index = null;
    }

    protected PropertySetter(PropGroupSpec group, String name, Method setter, int index) {
        this.prop = null;
        this.group = group;
        this.name = name;
        this.setter = setter;
        this.index = index;
    }

    public abstract Object convert(Context context, Object value);
}
