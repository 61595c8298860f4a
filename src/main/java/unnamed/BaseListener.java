package unnamed;

/**
 * Marker subtype of MarkerListener; declares no methods of its own.
 */
public interface BaseListener extends MarkerListener {

}
