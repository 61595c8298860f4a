/*
 * A Parcelable.Creator for ShareLinkContent that hands reading to ShareLinkContent.CREATOR and
 * allocates typed arrays in newArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.ShareLinkContent;

public final class ShareLinkContentCreator implements Parcelable.Creator<ShareLinkContent> {
    @Override
    public final ShareLinkContent createFromParcel(Parcel source) {
        // Builds the content through ShareLinkContent's Parcel creator.
        return ShareLinkContent.CREATOR.createFromParcel(source);
    }
    @Override
    public final ShareLinkContent[] newArray(int size) {
        // The array elements start as null, as newArray is expected to return.
        return new ShareLinkContent[size];
    }
}
