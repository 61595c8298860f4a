/*
 * Abstract base that joins BaseResult with the LoadCallback interface and adds no members of its
 * own.
 */
package unnamed;

public abstract class LoadCallbackAdapter<T, R> extends BaseResult<R> implements LoadCallback<T> {
}
