/*
 * Parcelable creator that leaves unparceling to GraphRequest.ParcelableResourceWithMimeType's own
 * CREATOR, so both read a Parcel the same way, and builds null-filled arrays of the requested size
 * itself.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.GraphRequest;

public final class ParcelableResourceCreator implements Parcelable.Creator<GraphRequest.ParcelableResourceWithMimeType> {
    @Override
    public GraphRequest.ParcelableResourceWithMimeType createFromParcel(Parcel parcel) {
        return GraphRequest.ParcelableResourceWithMimeType.CREATOR.createFromParcel(parcel);
    }

    @Override
    public GraphRequest.ParcelableResourceWithMimeType[] newArray(int size) {
        return new GraphRequest.ParcelableResourceWithMimeType[size];
    }
}
