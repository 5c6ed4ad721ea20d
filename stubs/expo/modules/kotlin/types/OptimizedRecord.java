// Stand-in for Expo's expo.modules.kotlin.types.OptimizedRecord: the annotation of the record classes JS objects convert to.
package expo.modules.kotlin.types;

public @interface OptimizedRecord {
}
