package unnamed;

/**
 * Maps each attachment to its attachment URL, one string per attachment.
 */
public final class ShareMediaUrlExtractor implements Function.Mapper<ShareMediaContent2.Attachment, String> {
    @Override
    public String apply(ShareMediaContent2.Attachment attachment) {
        return attachment.getAttachmentUrl();
    }
}
