/*
 * Supplies one of many unrelated lazily created values, chosen by the kind fixed at construction.
 * Each invoke call runs only the branch for that kind and returns its result as Object, so the
 * caller must know what to cast it to. Branches that construct objects (UUIDs, Handlers, sessions,
 * maps, scopes) build new ones per call, while others return constants, null, or a value read from
 * a system property. Kinds 17 and 18 always throw. No state is kept between calls.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ModuleSpec;
import com.swmansion.rnscreens.utils.ScreenDummyLayoutHelper;
import com.swmansion.worklets.networking.Networking;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.UUID;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class SwitchSupplier implements Function0 {
    /**
     * Kinds outside 0 to 28 fall through to the default branch, which returns an IntHolder of 0.
     */
    public final int kind;

    public SwitchSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Method method = null;
        switch (kind) {
            case 0:
                return UUID.randomUUID();
            case 1:
                try {
                    // getMethod matches exact parameter types, so only a public method declared
                    // with a boxed Boolean parameter is found; one taking a primitive boolean
                    // would not match.
                    Class[] parameterTypes = {Boolean.class};
                    method = ChildPressedStateHost.class.getMethod("setHasChildPressedStateDelay", parameterTypes);
                } catch (ReflectiveOperationException e) {
                    // The method is optional; null is returned when it is missing
                }
                return method;
            case 2:
                {
                    // The scope goes to cancelScope with a null second argument before it is
                    // returned, so the caller receives a scope that has already been through
                    // cancellation.
                    CoroutineScope scope = ScopeUtils.createScope(DetachedContext.INSTANCE);
                    ScopeUtils.cancelScope(scope, null);
                    return scope;
                }
            case 3:
                return Networking.createCookieHandler();
            case 4:
                return EmptyResult.INSTANCE;
            case 5:
                {
                    // The unused reads keep the error classes initialised before the table is built
                    ErrorRegistry registry = IapError.registry;
                    String productNotFoundCode = IapError.ProductNotFound.CODE;
                    // Slots 0 to 27 are filled in order. Keys are either literal strings or
                    // IapError CODE constants, and values are messages; MapUtils.mapOf builds a
                    // new map from them on each call.
                    Pair[] pairs = new Pair[28];
                    pairs[0] = new Pair<>("sku-not-found", "Product not found");
                    String purchaseFailedCode = IapError.PurchaseFailed.CODE;
                    pairs[1] = new Pair<>("purchase-error", "Purchase failed");
                    pairs[2] = new Pair<>(IapError.PurchaseCancelled.CODE, "Purchase was cancelled by the user");
                    pairs[3] = new Pair<>(IapError.PurchaseDeferred.CODE, "Purchase was deferred");
                    pairs[4] = new Pair<>(IapError.NetworkError.CODE, "Network connection error");
                    String unknownErrorCode = IapError.UnknownError.CODE;
                    pairs[5] = new Pair<>("unknown", "Unknown error");
                    pairs[6] = new Pair<>("not-prepared", "Billing client not ready");
                    String storeErrorCode = IapError.StoreError.CODE;
                    String storeErrorMessage = IapError.StoreError.MESSAGE;
                    // Only this entry takes its message from a constant rather than a literal.
                    pairs[7] = new Pair<>(storeErrorCode, storeErrorMessage);
                    pairs[8] = new Pair<>(IapError.QueryProductFailed.CODE, "Failed to query product");
                    pairs[9] = new Pair<>("empty-sku-list", "SKU list cannot be empty");
                    String skuNotFoundCode = IapError.SkuNotFound.CODE;
                    pairs[10] = new Pair<>("sku-not-found", "SKU not found");
                    pairs[11] = new Pair<>("sku-offer-mismatch", "SKU and offer token count mismatch");
                    String userCancelledCode = IapError.UserCancelled.CODE;
                    pairs[12] = new Pair<>("user-cancelled", "User cancelled the operation");
                    String alreadyOwnedCode = IapError.AlreadyOwned.CODE;
                    pairs[13] = new Pair<>("already-owned", "Item is already owned");
                    String itemNotOwnedCode = IapError.ItemNotOwned.CODE;
                    pairs[14] = new Pair<>("item-not-owned", "Item is not owned");
                    String serviceUnavailableCode = IapError.ServiceUnavailable.CODE;
                    pairs[15] = new Pair<>("service-error", "Billing service is unavailable");
                    String billingUnavailableCode = IapError.BillingUnavailable.CODE;
                    pairs[16] = new Pair<>("billing-unavailable", "Billing API version is not supported");
                    String itemUnavailableCode = IapError.ItemUnavailable.CODE;
                    pairs[17] = new Pair<>("item-unavailable", "Requested product is not available for purchase");
                    String developerErrorCode = IapError.DeveloperError.CODE;
                    pairs[18] = new Pair<>("developer-error", "Invalid arguments provided to the API");
                    String featureNotSupportedCode = IapError.FeatureNotSupported.CODE;
                    pairs[19] = new Pair<>("feature-not-supported", "Requested feature is not supported by the store");
                    String serviceDisconnectedCode = IapError.ServiceDisconnected.CODE;
                    pairs[20] = new Pair<>("service-disconnected", "Store service is not connected");
                    String serviceTimeoutCode = IapError.ServiceTimeout.CODE;
                    pairs[21] = new Pair<>("service-timeout",
                            "The request has reached the maximum timeout before billing service responds");
                    pairs[22] = new Pair<>(IapError.PaymentNotAllowed.CODE, "Payment not allowed");
                    String billingErrorCode = IapError.BillingError.CODE;
                    pairs[23] = new Pair<>("service-error", "Billing error");
                    pairs[24] = new Pair<>(IapError.PurchaseVerificationFailed.CODE, "Purchase verification failed");
                    pairs[25] = new Pair<>(IapError.VerificationFailed.CODE, "Verification failed");
                    pairs[26] = new Pair<>(IapError.RestoreFailed.CODE, "Restore failed");
                    pairs[27] = new Pair<>(IapError.ActivityUnavailable.CODE, "Current activity is not available");
                    return MapUtils.mapOf(pairs);
                }
            case 6:
                // Kinds 6, 8, 9 and 10 all return a new ServiceDisconnected that differs only in
                // its message text, so the message is the only way to tell which case produced it.
                return new IapError.ServiceDisconnected("Billing service disconnected");
            case 7:
                // The Handler is bound to the main looper, so work posted to it runs on the main
                // thread.
                return new Handler(Looper.getMainLooper());
            case 8:
                return new IapError.ServiceDisconnected("Billing connection failed");
            case 9:
                return new IapError.ServiceDisconnected("Billing connection ended");
            case 10:
                return new IapError.ServiceDisconnected("Billing client was replaced");
            case 11:
                return new BillingSession();
            case 12:
                return InstanceFactory.newInstance();
            case 13:
                {
                    // Kinds 13, 15, 23 and 27 share this shape: a static field is read and
                    // discarded, and null is returned.
                    CompositionKey key = CompositionKeys.ROOT_KEY;
                    return null;
                }
            case 14:
                {
                    ContextKey key = ContextKeys.MAIN_KEY;
                    return EmptyCoroutineContext.INSTANCE;
                }
            case 15:
                {
                    StaticLocal local = LocalsHolder.LOCAL;
                    return null;
                }
            case 16:
                {
                    // The value read is discarded, so this kind always returns FALSE.
                    int value = FlagHolder.VALUE;
                    return Boolean.FALSE;
                }
            case 17:
                // Kinds 17 and 18 never return a value; both throw an IllegalStateException with
                // the same message.
                throw new IllegalStateException("KType is not available for introspected properties, should not be accessed");
            case 18:
                throw new IllegalStateException("KType is not available for introspected properties, should not be accessed");
            case 19:
                // The animated value starts at 0.0F and uses Converters.FLOAT; the AnimationHolder
                // is new on every call.
                return new AnimationHolder(new AnimatedValue(Float.valueOf(0.0F), Converters.FLOAT, null, 12));
            case 20:
                {
                    Pair[] pairs = new Pair[3];
                    ModuleSpec.Companion companion = ModuleSpec.Companion;
                    // Each name gets its own ViewManagerProvider, constructed with 16, 17 and 18
                    // respectively, wrapped as a view manager ModuleSpec.
                    ModuleSpec rootViewSpec = companion.viewManagerSpec(new ViewManagerProvider(16));
                    pairs[0] = new Pair<>("RNGestureHandlerRootView", rootViewSpec);
                    ModuleSpec buttonSpec = companion.viewManagerSpec(new ViewManagerProvider(17));
                    pairs[1] = new Pair<>("RNGestureHandlerButton", buttonSpec);
                    ModuleSpec detectorSpec = companion.viewManagerSpec(new ViewManagerProvider(18));
                    pairs[2] = new Pair<>("RNGestureHandlerDetector", detectorSpec);
                    return MapUtils.mapOf(pairs);
                }
            case 21:
                {
                    ContextKey key = ContextKeys.MAIN_KEY;
                    // A new scope on the Default dispatcher is created per call; the MAIN_KEY read
                    // does not affect it.
                    return ScopeUtils.createScope(Dispatchers.getDefault());
                }
            case 22:
                return new SharedRegistry();
            case 23:
                {
                    ScopeMarker marker = ScopeUtils.MARKER;
                    return null;
                }
            case 24:
                return StaticDefaults.DEFAULT;
            case 25:
                {
                    // Reads the hwui texture allocation limit on Android 10+, -1 when unavailable
                    int maxSize;
                    // Below Android 10 (API 29) the property is not read at all, and the result is
                    // -1.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            Method getInt = Class.forName("android.os.SystemProperties")
                                    .getMethod("getInt", String.class, int.class);
                            getInt.setAccessible(true);
                            Object[] args = new Object[2];
                            args[0] = "ro.hwui.max_texture_allocation_size";
                            // 104857600 serves both as the default passed to getInt and as the
                            // floor of the result.
                            maxSize = 104857600;
                            args[1] = 104857600;
                            int configuredSize = (Integer) getInt.invoke(null, args);
                            // A configured 50000000 leaves the result at 104857600, while
                            // 200000000 is returned as it is.
                            if (configuredSize >= 104857600) {
                                maxSize = configuredSize;
                            }
                        } catch (Throwable e) {
                            maxSize = -1;
                        }
                    } else {
                        maxSize = -1;
                    }
                    // The int is autoboxed to an Integer because invoke returns Object.
                    return maxSize;
                }
            case 26:
                // The LinkedHashMap keeps entries in insertion order; each call gets its own empty
                // store.
                return new KeyedStore(new LinkedHashMap<>());
            case 27:
                {
                    StaticLocal local = LocalsRegistry.LOCAL;
                    return null;
                }
            case 28:
                {
                    LayoutHelperCompanion companion = ScreenDummyLayoutHelper.Companion;
                    // The companion read only initialises its class, and the fixed message string is
                    // returned.
                    return "[RNScreens] ReactContext missing in onHostResume! This should not happen.";
                }
            default:
                // The default branch also catches negative kinds.
                return new IntHolder(0);
        }
    }
}
