package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 请求失败分发器
 */
public class FailureDispatcher implements Runnable {

    // 请求回调接口
    public final BaseRequest.Listener callback;
    // 错误异常
    public final Exception exception;

    /**
     * 构造函数
     * @param callback 请求回调
     * @param exception 错误异常
     */
    public FailureDispatcher(BaseRequest.Listener callback, Exception exception) {
        this.callback = callback;
        this.exception = exception;
    }

    /**
     * 执行失败分发 (在主线程)
     */
    @Override
    public void run() {
        // 创建主线程Handler
        Handler handler = new Handler(Looper.getMainLooper());
        // 执行失败回调
        handler.post(new FailureNotifier(this));
    }
}
