package unnamed;

/**
 * A running load job, as handed to a {@link JobCompletionListener}.
 */
public class JobRequest {
}
