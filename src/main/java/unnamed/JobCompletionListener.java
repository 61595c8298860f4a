/*
 * Two callbacks for a job's outcome: completion with the job and key, and failure with the key and
 * resource.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface JobCompletionListener {
  void onJobComplete(JobRequest current, Key delegate);

  void onJobFailed(Key key, Resource<?> decoded);
}
