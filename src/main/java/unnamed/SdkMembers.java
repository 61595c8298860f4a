/*
 * Reflection helpers that reach members whatever their access modifier. call and callStatic find a
 * method by name and argument count, get and set read or write a field, and type loads a class by
 * name. Lookups walk from the given class up through its superclasses and make the match
 * accessible. Checked reflection failures are rethrown as IllegalStateException, and a missing
 * member as IllegalArgumentException.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls the library members (Facebook SDK, TickerView) that the listeners here reach but that the
 * library keeps private (the listeners were inner classes of those types).
 */
public final class SdkMembers {
    public static Object call(Object target, String name, Object... args) {
        // Starts from the object's runtime class, so a method declared on any superclass is still
        // found by the walk in invoke.
        return invoke(target.getClass(), target, name, args);
    }

    public static Object callStatic(Class<?> type, String name, Object... args) {
        return invoke(type, null, name, args);
    }

    public static Class<?> type(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object get(Class<?> type, Object target, String name) {
        try {
            return field(type, name).get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Class<?> type, Object target, String name, Object value) {
        try {
            field(type, name).set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + type);
    }

    static Object invoke(Class<?> type, Object target, String name, Object[] args) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // Overloads are told apart only by parameter count, not by type. The first
                // declared method with the right name and arity wins, and a subclass match shadows
                // one in a superclass.
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        // An unchecked exception thrown by the called method is rethrown
                        // unwrapped, so callers see it as if they had called directly. Checked
                        // ones are wrapped.
                        if (e.getCause() instanceof RuntimeException) {
                            throw (RuntimeException) e.getCause();
                        }
                        throw new IllegalStateException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalArgumentException("No method " + name + " in " + type);
    }
}
