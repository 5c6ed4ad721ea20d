// Stand-in for Expo's expo.modules.kotlin.records.Field: marks a record property that JS may set.
package expo.modules.kotlin.records;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Field {
}
