/*
 * Mutable record of one flush: the number of events sent and the outcome, starting at zero and
 * SUCCESS.
 */
package unnamed;

import com.facebook.appevents.FlushResult;

public class FlushStatistics {
    public int numEvents = 0;
    public FlushResult result = FlushResult.SUCCESS;
}
