package unnamed;

/**
 * Base of the marker listener types; declares no methods.
 */
public interface MarkerListener {
}
