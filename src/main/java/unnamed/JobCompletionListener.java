package unnamed;

/**
 * Callback with separate paths for a finished job and a failed one.
 */
public interface JobCompletionListener {
  void onJobComplete(JobRequest current, CacheKey2 delegate);

  void onJobFailed(CacheKey2 key, Resource<?> decoded);
}
