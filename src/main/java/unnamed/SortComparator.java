package unnamed;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbInterface;
import java.util.Comparator;

/** The comparators that sortedWith and sort take, one case each. */
@SuppressWarnings("rawtypes")
public final class SortComparator implements Comparator {
    public final int id;

    public SortComparator(int id) {
        this.id = id;
    }

    @Override
    public int compare(Object x, Object y) {
        switch (id) {
            case 15: {
                // prefetch tasks: real tasks first, urgent first, faster views first, nearer items first
                PrefetchTask a = (PrefetchTask) x;
                PrefetchTask b = (PrefetchTask) y;
                if ((a.view == null) != (b.view == null)) {
                    return a.view == null ? 1 : -1;
                }
                if (a.immediate != b.immediate) {
                    return a.immediate ? -1 : 1;
                }
                int byVelocity = b.viewVelocity - a.viewVelocity;
                if (byVelocity != 0) {
                    return byVelocity;
                }
                return a.distanceToItem - b.distanceToItem;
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
