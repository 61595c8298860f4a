/*
 * Maps each SharePhoto to the JSON sent with a share. It creates an attachment under the call id,
 * adds it to the caller's attachments list, and returns an object holding the attachment URL.
 */
package unnamed;

import com.facebook.FacebookException;
import com.facebook.internal.Utility;
import com.facebook.share.model.SharePhoto;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhotoJsonConverter implements Utility.Mapper<SharePhoto, JSONObject> {
    public final UUID callId;
    /**
     * Appended to on each successful conversion, so the caller's list fills as photos are mapped.
     */
    public final ArrayList attachments;

    public PhotoJsonConverter(UUID callId, ArrayList attachments)  {
        this.callId = callId;
        this.attachments = attachments;
    }

    @Override
    public JSONObject apply(SharePhoto photo) {
        AttachmentStore.Attachment attachment = ShareUtils.createAttachment(this.callId, photo);
        if(attachment == null) {
            // A photo with no attachment gives null JSON and adds nothing to the list.
            return null;
        } else {
            // The attachment is listed before the JSON is built, so it stays in the list even if a
            // JSONException follows.
            attachments.add(attachment);
            JSONObject json = new JSONObject();

            try {
                json.put("url", attachment.getAttachmentUrl());
                // user_generated is written only when the photo is user generated.
                if(photo.getUserGenerated()) {
                    json.put("user_generated", true);
                }

                return json;
            } catch (JSONException e) {
                // JSON failures are rethrown as FacebookException, with the JSONException as the
                // cause.
                throw new FacebookException("Unable to attach images", e);
            }
        }
    }
}
