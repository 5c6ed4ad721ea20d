/*
 * Marker type extending MessageLiteOrBuilder without adding any members.
 */
package unnamed;

public interface SettingsOrBuilder extends MessageLiteOrBuilder {
}
