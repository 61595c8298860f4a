/*
 * Maps each ShareMedia to a Bundle describing it. As a side effect, it creates an attachment for
 * the call id and adds it to the shared attachments list. The bundle holds the media type name
 * under "type" and the attachment URL under "uri". When the original URI yields an extension, the
 * bundle also holds it under "extension".
 */
package unnamed;

import android.os.Bundle;

import com.facebook.internal.Utility;
import com.facebook.share.model.ShareMedia;

import java.util.List;
import java.util.UUID;

public final class ShareMediaBundleMapper
        implements Utility.Mapper<ShareMedia, Bundle> {
    public final UUID callId;
    public final List attachments;

    public ShareMediaBundleMapper(UUID callId, List attachments) {
        this.callId = callId;
        this.attachments = attachments;
    }

    @Override
    public Bundle apply(ShareMedia inputMedia) {
        AttachmentStore.Attachment media = ShareUtils.createAttachment(callId, inputMedia);
        attachments.add(media);

        Bundle mediaBundle = new Bundle();
        mediaBundle.putString("type", inputMedia.getMediaType().name());
        mediaBundle.putString("uri", media.getAttachmentUrl());
        String extension = ShareUtils.getUriExtension(media.getOriginalUri());
        if (extension != null) {
            Utility.putNonEmptyString(mediaBundle, "extension", extension);
        }

        return mediaBundle;
    }
}
