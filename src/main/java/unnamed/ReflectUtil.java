package unnamed;

import java.lang.reflect.Field;

/**
 * Reads and writes fields by name, private ones included.
 */
public class ReflectUtil {

    /**
     * Reads the field declared by clazz or one of its superclasses; obj is null for a static
     * field. Returns null when the field is missing or cannot be read.
     */
    public static Object getFieldValue(Object obj, Class<?> clazz, String name) {
        Field field = findField(clazz, name);
        try {
            return null == field ? null : field.get(obj);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /**
     * Writes the field of obj's class or one of its superclasses; a missing field is skipped.
     */
    public static void setFieldValue(Object obj, String name, Object value) {
        Field field = findField(obj.getClass(), name);
        try {
            if (null != field) {
                field.set(obj, value);
            }
        } catch (IllegalAccessException e) {
        }
    }

    private static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; null != c; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
            }
        }
        return null;
    }
}
