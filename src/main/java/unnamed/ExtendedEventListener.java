/*
 * Marker interface that adds nothing to BaseListener; it only narrows the listener type.
 */
package unnamed;

public interface ExtendedEventListener extends BaseListener {

}
