package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.FacebookContentProvider;
import com.facebook.FacebookSdk;

import java.util.UUID;

/**
 * Attachments of a share call: a bitmap or a file URI, each reached by a content URL of the app's
 * FacebookContentProvider; content: and http(s) URIs are handed on as they are.
 */
public final class AttachmentStore {
    public static Attachment createAttachment(UUID callId, Bitmap attachmentBitmap) {
        return new Attachment(callId, attachmentBitmap, null);
    }

    public static Attachment createAttachment(UUID callId, Uri attachmentUri) {
        return new Attachment(callId, null, attachmentUri);
    }

    public static final class Attachment {
        public final UUID callId;
        public final String attachmentUrl;
        public final String attachmentName;
        public final Bitmap bitmap;
        public final Uri originalUri;

        public Attachment(UUID callId, Bitmap bitmap, Uri uri) {
            this.callId = callId;
            this.bitmap = bitmap;
            this.originalUri = uri;
            String scheme = uri != null ? uri.getScheme() : null;
            if ("content".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                this.attachmentName = null;
                this.attachmentUrl = uri.toString();
            } else {
                this.attachmentName = UUID.randomUUID().toString();
                this.attachmentUrl = FacebookContentProvider.getAttachmentUrl(FacebookSdk.getApplicationId(), callId, attachmentName);
            }
        }

        public String getAttachmentUrl() {
            return attachmentUrl;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }
    }
}
