package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.tools.congcong.view.liveness.LivenessFragment;

public class LivenessDialogClickListener implements DialogInterface.OnClickListener {
    // 引用活体检测片段实例
    public final LivenessFragment fragment;
    // 传入的标识字符串
    public final String code;

    /**
     * 构造函数
     * @param fragment 活体检测片段
     * @param code 标识字符串
     */
    public LivenessDialogClickListener(LivenessFragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
    }

    /**
     * 对话框点击回调
     * @param dialog 对话框实例
     * @param which 点击按钮索引
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Tracked first, for every button, since which is never checked.
        Tracker.track(this.code);
        
        // 获取宿主Activity
        Activity activity = fragment.getActivity();
        
        // 关闭对话框
        dialog.dismiss();
        
        // 安全处理Activity
        if (activity != null) {
            // 设置成功结果并关闭页面
            activity.setResult(Activity.RESULT_OK);
            // RESULT_OK is returned whichever button was pressed.
            activity.finish();
        }
    }
}
