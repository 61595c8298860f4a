/*
 * Adds no methods to BaseListener and only carries five type parameters.
 */
package unnamed;

public interface MultiTypeCallback<T1, T2, T3, T4, T5> extends BaseListener {
}
