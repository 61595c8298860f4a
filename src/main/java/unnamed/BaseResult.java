package unnamed;

/**
 * Base of a result handler over the result type R.
 */
public abstract class BaseResult<R> {
}
