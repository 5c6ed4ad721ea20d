package unnamed;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbInterface;
import java.util.Comparator;

/** The comparators that sortedWith and sort take, one case each. */
@SuppressWarnings("rawtypes")
public final class lv2 implements Comparator {
    public final int id;

    public lv2(int id) {
        this.id = id;
    }

    @Override
    public int compare(Object x, Object y) {
        switch (id) {
            case 15: {
                // prefetch tasks: real tasks first, urgent first, faster views first, nearer items first
                p43 a = (p43) x;
                p43 b = (p43) y;
                if ((a.d == null) != (b.d == null)) {
                    return a.d == null ? 1 : -1;
                }
                if (a.a != b.a) {
                    return a.a ? -1 : 1;
                }
                int byVelocity = b.b - a.b;
                if (byVelocity != 0) {
                    return byVelocity;
                }
                return a.c - b.c;
            }
            case 21:
                // still-image (PTP) interfaces first; the sort is stable, so device order stays within a group
                return Integer.compare(stillImageRank((UsbInterface) x), stillImageRank((UsbInterface) y));
            default:
                throw new IllegalArgumentException("no comparator " + id);
        }
    }

    private static int stillImageRank(UsbInterface usbInterface) {
        return usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_STILL_IMAGE ? 0 : 1;
    }
}
