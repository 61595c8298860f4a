/*
 * Maps each ShareMedia to a Bundle for the call identified by callId. It creates an attachment
 * through ShareUtils, appends it to the shared attachments list, and returns a bundle holding the
 * media type and the attachment URL.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.internal.Utility;
import com.facebook.share.model.ShareMedia;

import java.util.List;
import java.util.UUID;

public final class ShareMediaBundler implements Utility.Mapper<ShareMedia, Bundle> {
    public final UUID callId;
    public final List attachments;

    public ShareMediaBundler(UUID callId, List attachments) {
        this.callId = callId;
        this.attachments = attachments;
    }

    @Override
    public Bundle apply(ShareMedia medium) {
        AttachmentStore.Attachment attachment = ShareUtils.createAttachment(this.callId, medium);
        // Each apply call adds to this list, so mapping several media fills it in order.
        this.attachments.add(attachment);
        Bundle result = new Bundle();
        // The bundle holds the name of the media type and the attachment URL.
        result.putString("type", medium.getMediaType().name());
        result.putString("uri", attachment.getAttachmentUrl());
        return result;
    }
}
