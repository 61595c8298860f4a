package unnamed;

import android.os.Bundle;

import com.facebook.share.model.ShareMedia;

import java.util.List;
import java.util.UUID;

public final class ShareMediaBundler implements Function.Mapper<ShareMedia, Bundle> {
    public final UUID callId;
    public final List attachments;

    public ShareMediaBundler(UUID callId, List attachments) {
        this.callId = callId;
        this.attachments = attachments;
    }

    @Override
    public Bundle apply(ShareMedia medium) {
        // Each call appends the new attachment to the shared list, so mapping a medium twice adds
        // two attachments.
        ShareMediaContent2.Attachment attachment = ShareMediaUtil.createAttachment(this.callId, medium);
        this.attachments.add(attachment);
        Bundle result = new Bundle();
        // The bundle holds the name of medium.a() and the attachment URL.
        result.putString("type", medium.a().name());
        result.putString("uri", attachment.getAttachmentUrl());
        return result;
    }
}
