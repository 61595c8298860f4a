/*
 * Converts an attachment into a Bundle with its attachment URL under "uri". If the original URI
 * yields an extension, that extension goes under "extension".
 */
package unnamed;

import android.os.Bundle;

import com.facebook.internal.Utility;

public final class UriBundleMapper
        implements Utility.Mapper<AttachmentStore.Attachment, Bundle> {
    @Override
    public Bundle apply(AttachmentStore.Attachment attachment) {
        Bundle bundle = new Bundle();
        bundle.putString("uri", attachment.getAttachmentUrl());
        String extension = ShareUtils.getUriExtension(attachment.getOriginalUri());
        if (extension != null) {
            Utility.putNonEmptyString(bundle, "extension", extension);
        }
        return bundle;
    }
}
