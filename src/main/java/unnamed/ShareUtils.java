package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.share.internal.ShareInternalUtility;
import com.facebook.share.model.ShareMedia;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.ShareVideo;

import java.util.UUID;

public final class ShareUtils {
    /**
     * A photo is attached by its bitmap, else its image URL; a video by its local URL. Null when the
     * media holds neither.
     */
    public static AttachmentStore.Attachment createAttachment(UUID callId, ShareMedia medium) {
        Bitmap bitmap = null;
        Uri uri = null;
        if (medium instanceof SharePhoto) {
            bitmap = ((SharePhoto) medium).getBitmap();
            uri = ((SharePhoto) medium).getImageUrl();
        } else if (medium instanceof ShareVideo) {
            uri = ((ShareVideo) medium).getLocalUrl();
        }
        if (bitmap != null) {
            return AttachmentStore.createAttachment(callId, bitmap);
        }
        return uri != null ? AttachmentStore.createAttachment(callId, uri) : null;
    }

    public static String getUriExtension(Uri uri) {
        return ShareInternalUtility.getUriExtension(uri);
    }
}
