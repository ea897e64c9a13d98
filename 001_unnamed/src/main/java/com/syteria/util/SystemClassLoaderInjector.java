package com.syteria.util;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

/**
 * Puts the dex files of a patch into a class loader's own list of dex elements, so that the
 * patch's classes are found (in front of, or after, the loader's own).
 */
public class SystemClassLoaderInjector {

    /**
     * Injects the patch at dexPath into loader. When checkClass is given it is loaded from the
     * patch afterwards, which fails (and throws) when the patch did not take.
     */
    public static void inject(Context context, ClassLoader loader, String dexPath, String checkClass, boolean first)
            throws Exception {
        File optimizedDir = context.getDir("patch_odex", Context.MODE_PRIVATE);
        DexClassLoader patchLoader = new DexClassLoader(dexPath, optimizedDir.getAbsolutePath(), null, loader);
        Object loaderPathList = getField(loader, BaseDexClassLoader.class, "pathList");
        Object patchPathList = getField(patchLoader, BaseDexClassLoader.class, "pathList");
        Object own = getField(loaderPathList, loaderPathList.getClass(), "dexElements");
        Object patch = getField(patchPathList, patchPathList.getClass(), "dexElements");
        Object joined = first ? join(patch, own) : join(own, patch);
        setField(loaderPathList, loaderPathList.getClass(), "dexElements", joined);
        if (checkClass != null) {
            loader.loadClass(checkClass);
        }
    }

    private static Object join(Object head, Object tail) {
        int headLength = Array.getLength(head);
        int tailLength = Array.getLength(tail);
        Object result = Array.newInstance(head.getClass().getComponentType(), headLength + tailLength);
        System.arraycopy(head, 0, result, 0, headLength);
        System.arraycopy(tail, 0, result, headLength, tailLength);
        return result;
    }

    private static Object getField(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void setField(Object owner, Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
