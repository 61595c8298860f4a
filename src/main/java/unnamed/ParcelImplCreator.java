/*
 * Parcelable creator that reads each ParcelImpl through ParcelImpl.CREATOR, and returns arrays of
 * the requested size whose slots start out null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

/**
 * Creator of {@link ParcelImpl}
 */
public final class ParcelImplCreator implements Parcelable.Creator<ParcelImpl> {
    @Override
    public ParcelImpl createFromParcel(Parcel source) {
        return ParcelImpl.CREATOR.createFromParcel(source);
    }

    @Override
    public ParcelImpl[] newArray(int size) {
        return new ParcelImpl[size];
    }
}
