package com.welvinia.mineabledragonegg.lib.base;

import com.welvinia.mineabledragonegg.remap.NameRemapper;

import java.lang.reflect.Field;

public class BaseHelper {

    /**
     * Finds the declared field whose name is the remapped form of the given one, in the class or
     * else in its superclasses.
     */
    protected static Field findField(Class cls, String name, boolean accessible) throws NoSuchFieldException {
        // Remapped once against cls, and that name is then sought in each superclass.
        String remapped = NameRemapper.remapField(cls, name);
        // Walks up to Object; the nearest declaring class wins.
        for (Class c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(remapped);
                if (accessible) {
                    field.setAccessible(true);
                }
                return field;
            } catch (NoSuchFieldException e) {
            }
        }
        // The exception names the remapped form.
        throw new NoSuchFieldException(remapped);
    }

}
