/*
 * Reuses instances through a queue capped at 20. Obtain takes a pooled instance or creates one,
 * and recycle returns an instance unless the queue is full.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import java.util.Queue;

public abstract class ObjectPool<T extends Poolable> {
  public final Queue<T> pool = Util.createQueue(20);

  public abstract T create();

  public void recycle(T instance) {
    // A 21st recycled instance is simply discarded.
    if (pool.size() < 20) {
      pool.offer(instance);
    }
  }

  public T obtain() {
    T result = pool.poll();

    if (result == null) {
      result = create();
    }

    return result;
  }
}
