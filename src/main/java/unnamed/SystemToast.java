/*
 * Shows short system toasts unless the static enabled flag is false, in which case showToast does
 * nothing for any caller.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类，封装系统的Toast
 *
 */
public class SystemToast {
    //是否显示Toast，true为显示
    public static boolean enabled = true;

    /**
     * 显示提示消息
     *
     * @param text 显示的文本
     */
    public static void showToast(Context context, CharSequence text) {
        if (enabled) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
