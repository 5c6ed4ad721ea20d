/*
 * Runs a reconnect loop for one Wi-Fi pairing generation of a CameraUsbModule. Each pass builds a
 * new CameraPtpSession, publishes it as the client's wifiRelay under wifiLock, connects, runs and
 * closes it, then sleeps before the next pass. The loop ends when client.wifiGeneration changes,
 * when the camera reports it is busy with another host, or when pairing fails. A BooleanRef passed
 * to the PairingEventSink is read before each session run, and one synchronized set is handed to
 * every session.
 */
package unnamed;

import android.os.Build;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class PairingRunnable implements Runnable {
    public final CameraUsbModule client;
    public final int generation;
    public final String pairingCode;
    public final boolean fallbackEnabled;
    public final boolean pairOnly;

    public PairingRunnable(CameraUsbModule client, int generation, String pairingCode, boolean fallbackEnabled, boolean pairOnly) {
        this.client = client;
        this.generation = generation;
        this.pairingCode = pairingCode;
        this.fallbackEnabled = fallbackEnabled;
        this.pairOnly = pairOnly;
    }

    @Override
    public final void run() {
        try {
            CameraUsbModule client = this.client;
            int generation = this.generation;
            String pairingCode = this.pairingCode;
            boolean fallbackEnabled = this.fallbackEnabled;
            boolean pairOnly = this.pairOnly;
            List sharedList = CameraUsbModule.VIRTUAL_INTERFACE_PREFIXES;
            Ref.BooleanRef pairedFlag = new Ref.BooleanRef();
            // One synchronized set is shared by every session of this run, so its contents carry
            // across reconnects.
            Set set = Collections.synchronizedSet(new HashSet<>());
            PairingEventSink events = new PairingEventSink(pairedFlag, generation, client, fallbackEnabled);
            boolean firstAttempt = true;
            boolean quickRetry = false;
            // keeps reconnecting until a newer generation replaces this one
            while (generation == client.wifiGeneration) {
                // The device name is cut to at most 40 characters; for example, a model that makes
                // the string 52 characters long keeps only its first 40.
                CameraPtpSession session = new CameraPtpSession(pairingCode, client.getOrCreateGuid(), StringsKt.take("Photostream " + Build.MODEL, 40), events, Objects.requireNonNull(set));
                int timeout;
                // The generation is rechecked under wifiLock before publishing, so this runnable
                // never sets wifiRelay once the generation it holds differs from the one seen
                // under that lock.
                synchronized (client.wifiLock) {
                    if (generation != client.wifiGeneration) {
                        return;
                    }
                    client.wifiRelay = session;
                    // The first connect waits up to 120000 ms, and later reconnects wait 30000 ms.
                    timeout = firstAttempt ? 120000 : 30000;
                }
                attempt: {
                    try {
                        session.connect(timeout);
                        boolean paired = pairedFlag.element;
                        // Pair-only mode is passed as true only while pairing has not yet
                        // succeeded. The paired flag and whether any earlier attempt ended in a
                        // PairingException are also passed.
                        session.runSession(pairOnly && !paired, paired, quickRetry);
                        break attempt;
                    } catch (PairingException e) {
                        // falls through to a quicker retry
                    } catch (PairingRejectedException e) {
                        // A busy_other_host rejection reports busy and ends the loop for good.
                        if (Equality.areEqual(e.getMessage(), "busy_other_host")) {
                            PairingReporter.report(events, "busy");
                            session.close();
                            return;
                        }
                        // Any other rejection is reported as reconnecting, with its message, and
                        // leaves quickRetry unchanged.
                        String message = e.getMessage();
                        events.event("reconnecting", MapUtils.mapOf(new Pair<>("error", message)));
                        break attempt;
                    } catch (Exception e) {
                        // not_paired and pair_timeout end the loop after reporting pair_failed.
                        // Any other exception is reported as reconnecting and retried.
                        if (!Equality.areEqual(e.getMessage(), "not_paired") && !Equality.areEqual(e.getMessage(), "pair_timeout")) {
                            String message = e.getMessage();
                            events.event("reconnecting", MapUtils.mapOf(new Pair<>("error", message)));
                            break attempt;
                        }
                        PairingReporter.report(events, "pair_failed");
                        session.close();
                        return;
                    } finally {
                        // Every exit from the attempt, including the returns above, closes the
                        // session here.
                        session.close();
                    }
                    // Reached only after a PairingException, since every other path breaks out of
                    // the block or returns. quickRetry is never reset afterwards, so all later
                    // waits are 2000 ms.
                    quickRetry = true;
                }
                // Rechecked before sleeping so a replaced generation exits without waiting.
                if (generation != client.wifiGeneration) {
                    break;
                }
                // Waits 2000 ms once a PairingException has occurred, otherwise 4000 ms. An
                // interrupt during the sleep escapes through the rethrow below.
                Thread.sleep(quickRetry ? 2000L : 4000L);
                firstAttempt = false;
            }
        } catch (Throwable t) {
            // Rethrows the original exception unchanged out of run(), including checked ones such
            // as InterruptedException.
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
