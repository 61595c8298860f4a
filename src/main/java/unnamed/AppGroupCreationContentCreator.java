/*
 * Parcelable.Creator for AppGroupCreationContent that hands parcel reading to that class's own
 * CREATOR and allocates typed arrays of the requested size for bulk unparceling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.AppGroupCreationContent;

public final class AppGroupCreationContentCreator implements Parcelable.Creator<AppGroupCreationContent> {
    @Override
    public AppGroupCreationContent createFromParcel(Parcel parcel) {
        return AppGroupCreationContent.CREATOR.createFromParcel(parcel);
    }

    @Override
    public AppGroupCreationContent[] newArray(int size) {
        return new AppGroupCreationContent[size];
    }
}
