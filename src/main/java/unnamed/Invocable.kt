package unnamed

import kotlin.reflect.KCallable

/**
 * Combines [KCallable] and [Returnable].
 */
public interface Invocable<out R> : KCallable<R>, Returnable<R>
