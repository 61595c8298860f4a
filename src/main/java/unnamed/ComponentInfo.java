package unnamed;

/**
 * What a ComponentProvider tells of a component.
 */
public class ComponentInfo {
}
