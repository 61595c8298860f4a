package unnamed;

import com.bumptech.glide.Priority;

import java.io.IOException;

/**
 * 按优先级加载数据
 * @param <T> 返回的数据类型
 */
public interface DataFetcher<T> {
    /**
     * 获取 数据
     * @param priority 加载优先级
     * @throws IOException 在抓取的过程抛出异常
     */
    T loadData(Priority priority) throws IOException;

    /**
     * 清理和重置内部状态。
     */
    void cleanup();

    String getId();

    /**
     * 试着取消正在进行的数据加载。
     */
    void cancel();
}
