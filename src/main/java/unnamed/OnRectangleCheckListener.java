/*
 * Callback for a range selection, given by its first and last positions.
 */
package unnamed;

/**
 * 矩形选择监听：框选的起始与结束位置
 */
public interface OnRectangleCheckListener {
    void onRectangleCheck(int startPosition, int endPosition);
}
