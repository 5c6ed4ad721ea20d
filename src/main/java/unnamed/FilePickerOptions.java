/*
 * Serializable value holder for file picker settings: an initial URI, MIME types, a
 * multiple-selection flag and a picker type. equals, hashCode and toString are value-based, so two
 * option sets with matching fields are interchangeable.
 */
package unnamed;

import android.net.Uri;

import java.io.Serializable;
import java.util.List;

public final class FilePickerOptions implements Serializable {

    public final Uri initialUri;
    public final List<String> mimeTypes;
    public final boolean multipleFiles;
    public final FilePickerType pickerType;

    public FilePickerOptions(Uri initialUri, List<String> mimeTypes, boolean multipleFiles, FilePickerType pickerType) {
        this.initialUri = initialUri;
        this.mimeTypes = mimeTypes;
        this.multipleFiles = multipleFiles;
        this.pickerType = pickerType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FilePickerOptions)) return false;
        FilePickerOptions that = (FilePickerOptions) o;
        // initialUri may be null and is compared null-tolerantly; mimeTypes is dereferenced, so a
        // null list throws here.
        return Equality.areEqual(initialUri, that.initialUri) &&
               mimeTypes.equals(that.mimeTypes) &&
               multipleFiles == that.multipleFiles &&
               pickerType == that.pickerType;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31. A null initialUri contributes 0, and pickerType's hash is
        // added last without a multiplier.
        int hash = (initialUri == null ? 0 : initialUri.hashCode()) * 31;
        int combined = HashCodes.combineBoolean(HashCodes.combineObject(mimeTypes, hash, 31), 31, multipleFiles);
        return pickerType.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "FilePickerContractOptions(" +
               "initialUri=" + initialUri +
               ", mimeTypes=" + mimeTypes +
               ", multipleFiles=" + multipleFiles +
               ", pickerType=" + pickerType +
               ')';
    }
}
