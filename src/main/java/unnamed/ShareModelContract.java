/*
 * Narrows ShareModelBuilder so that its builder type parameter must itself be a
 * ShareModelContract.
 */
package unnamed;

import com.facebook.share.model.ShareModel;
import com.facebook.share.model.ShareModelBuilder;

public interface ShareModelContract<P extends ShareModel, E extends ShareModelContract> extends ShareModelBuilder<P, E> {}
