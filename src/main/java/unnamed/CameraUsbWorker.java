package unnamed;

import android.mtp.MtpDevice;
import android.os.CancellationSignal;

/** The threads of a started USB session: kind 0 waits for MTP events, kind 1 polls every 3 s. */
public final class CameraUsbWorker implements Runnable {
    public final CameraUsbModule module;
    public final int generation;
    public final int kind;

    public CameraUsbWorker(CameraUsbModule module, int generation, int kind) {
        this.module = module;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            CancellationSignal signal = new CancellationSignal();
            module.cancelSignal = signal;
            while (module.generation == generation && !signal.isCanceled()) {
                MtpDevice device = module.mtpDevice;
                if (device == null) {
                    return;
                }
                try {
                    // The event is only a wake-up; a cancel from release() or a lost device ends the thread.
                    device.readEvent(signal);
                } catch (Exception e) {
                    return;
                }
                module.importNewPhotos();
            }
            return;
        }
        while (module.generation == generation) {
            module.importNewPhotos();
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
