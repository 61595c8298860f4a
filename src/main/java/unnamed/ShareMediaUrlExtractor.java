/*
 * Mapper that turns each attachment into its attachment URL string.
 */
package unnamed;

import com.facebook.internal.Utility;

public final class ShareMediaUrlExtractor implements Utility.Mapper<AttachmentStore.Attachment, String> {
    @Override
    public String apply(AttachmentStore.Attachment attachment) {
        return attachment.getAttachmentUrl();
    }
}
