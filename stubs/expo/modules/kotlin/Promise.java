// Stand-in for Expo's expo.modules.kotlin.Promise: the promise handed to an AsyncFunction body.
package expo.modules.kotlin;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message, Throwable cause);
}
