// Stand-in for expo-image's expo.modules.image.records.ImageLoadOptions: the options record of Image.loadAsync.
package expo.modules.image.records;

import unnamed.ImageOptionsSpec;

public class ImageLoadOptions implements ImageOptionsSpec {
    /** Integer.MIN_VALUE keeps the original size. */
    public int maxWidth = Integer.MIN_VALUE;
    public int maxHeight = Integer.MIN_VALUE;
    public Integer tintColor;

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public Integer getTintColor() {
        return tintColor;
    }
}
