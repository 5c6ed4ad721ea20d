package unnamed;

import android.os.Build;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;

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
            List sharedList = CameraUsbModule.SHARED_LIST;
            cn6 pairedFlag = new cn6();
            Set set = Collections.synchronizedSet(new HashSet<>());
            PairingEventSink events = new PairingEventSink(pairedFlag, generation, client, fallbackEnabled);
            boolean firstAttempt = true;
            boolean quickRetry = false;
            // keeps reconnecting until a newer generation replaces this one
            while (generation == client.generation) {
                PairingSession session = new PairingSession(pairingCode, client.clientConfig(), vv7.s0(40, "Photostream " + Build.MODEL), events, Objects.requireNonNull(set));
                int timeout;
                synchronized (client.sessionLock) {
                    if (generation != client.generation) {
                        return;
                    }
                    client.activeSession = session;
                    timeout = firstAttempt ? 120000 : 30000;
                }
                attempt: {
                    try {
                        session.connect(timeout);
                        boolean paired = pairedFlag.o;
                        session.serve(pairOnly && !paired, paired, quickRetry);
                        break attempt;
                    } catch (SessionClosedException e) {
                        // falls through to a quicker retry
                    } catch (SessionErrorException e) {
                        if (nt3.f(e.getMessage(), "busy_other_host")) {
                            PairingEvents.report(events, "busy");
                            session.close();
                            return;
                        }
                        String message = e.getMessage();
                        events.emit("reconnecting", br4.o0(new Pair<>("error", message)));
                        break attempt;
                    } catch (Exception e) {
                        if (!nt3.f(e.getMessage(), "not_paired") && !nt3.f(e.getMessage(), "pair_timeout")) {
                            String message = e.getMessage();
                            events.emit("reconnecting", br4.o0(new Pair<>("error", message)));
                            break attempt;
                        }
                        PairingEvents.report(events, "pair_failed");
                        session.close();
                        return;
                    } finally {
                        session.close();
                    }
                    quickRetry = true;
                }
                if (generation != client.generation) {
                    break;
                }
                Thread.sleep(quickRetry ? 2000L : 4000L);
                firstAttempt = false;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
