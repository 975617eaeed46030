/* Stand-in for the ByteDance live plugin: reads a field by name through reflection. */
package com.bytedance.android.live.base.api;

import java.lang.reflect.Field;

public class JavaCallsUtils {
    public static Object getField(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
