package unnamed;

import com.facebook.share.model.SharePhoto;

public final class SharePhotoToUrlMapper implements Utility.Mapper<SharePhoto, String> {
    public SharePhotoToUrlMapper() {
    }

    @Override
    public String apply(SharePhoto input) {
        // A null photo throws NullPointerException; the result is the string form of e().
        return input.e().toString();
    }
}
