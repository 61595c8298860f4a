package unnamed;

import com.facebook.internal.Utility;
import com.facebook.share.model.SharePhoto;

public final class SharePhotoToUrlMapper implements Utility.Mapper<SharePhoto, String> {
    public SharePhotoToUrlMapper() {
    }

    @Override
    public String apply(SharePhoto input) {
        // A null photo throws NullPointerException; the result is the string form of getImageUrl().
        return input.getImageUrl().toString();
    }
}
