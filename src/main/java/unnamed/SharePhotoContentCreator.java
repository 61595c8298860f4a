package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.SharePhotoContent;

/**
 * Parcelable creator for {@link SharePhotoContent}.
 */
public final class SharePhotoContentCreator
        implements Parcelable.Creator<SharePhotoContent> {
    @Override
    public SharePhotoContent createFromParcel(Parcel in) {
        // Delegates to the Parcel creator, which must read fields in the order they were
        // written.
        return SharePhotoContent.CREATOR.createFromParcel(in);
    }

    @Override
    public SharePhotoContent[] newArray(int size) {
        return new SharePhotoContent[size];
    }
}
