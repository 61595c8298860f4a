package unnamed;

/**
 * Marker subtype of BaseListener2; declares no methods of its own.
 */
public interface BaseListener extends BaseListener2 {

}
