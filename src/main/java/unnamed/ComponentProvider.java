/*
 * Looks up a ComponentInfo for a given component class.
 */
package unnamed;

public interface ComponentProvider {
    ComponentInfo provide(Class<?> componentType);
}
