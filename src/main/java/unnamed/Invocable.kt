package unnamed

/**
 * Combines [xz] and [Returnable].
 */
public interface Invocable<out R> : xz<R>, Returnable<R>
