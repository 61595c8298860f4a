/*
 * Callback contract with three outcomes: a cancellation, a ResultEntity, or a ResultEntity with a
 * message string.
 */
package unnamed;

import ai.advance.liveness.lib.http.entity.ResultEntity;

public interface LivenessCallback {
    void onCancel();

    void onResult(ResultEntity resultEntity);

    void onResultWithMessage(ResultEntity resultEntity, String message);
}
