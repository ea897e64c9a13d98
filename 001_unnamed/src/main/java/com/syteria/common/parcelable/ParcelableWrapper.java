/*
 * Carries SmartParcelable objects through Android Parcels by reflection. For each class a
 * ParcableInfo lists the non-static, non-final fields marked NeedParcel, sorted into a fixed
 * order, each with a type code from typeOf. These layouts are cached in INFOS under the class
 * name. writeToParcel writes the class name and then each field by its code; the layout is open
 * through ParcableInfo's static getters, so a reader can walk the same fields in the same order.
 * Lists and maps travel as a size followed by their values, with SmartParcelables wrapped on write
 * and unwrapped on read. The many static helpers put and get wrapped objects and lists in Intents
 * and Bundles, setting this class's loader before each read.
 */
package com.syteria.common.parcelable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ParcelableWrapperCreator;

/**
 * Carries a {@link SmartParcelable} through a Parcel (an Intent, a Bundle, a cache row): it writes
 * the class name, then each field marked {@link NeedParcel} in a fixed order, each by its kind
 * (the type codes below). The creator reads them back into a new instance of the class.
 * SmartParcelables inside the fields, lists and maps are wrapped in turn.
 */
public class ParcelableWrapper implements Parcelable {

    /**
     * Android rebuilds a ParcelableWrapper by looking this field up by reflection, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new ParcelableWrapperCreator();

    // Type codes, shared with the creators that read the fields back.
    static final int TYPE_VALUE = 0;
    /**
     * The codes are never written into the parcel; they live only in ParcableInfo.fieldTypes, so
     * writer and reader agree only by computing the same layout for the same class.
     */
    static final int TYPE_INT = 1;
    static final int TYPE_LONG = 2;
    static final int TYPE_BOOLEAN = 3;
    static final int TYPE_PARCELABLE = 4;
    static final int TYPE_STRING = 5;
    static final int TYPE_SMART = 6;
    static final int TYPE_DOUBLE = 7;
    static final int TYPE_FLOAT = 8;
    static final int TYPE_BYTE = 9;
    static final int TYPE_LIST = 10;
    static final int TYPE_MAP = 11;
    static final int TYPE_SERIALIZABLE = 12;
    static final int TYPE_STRING_ARRAY = 13;
    static final int TYPE_BYTE_ARRAY = 14;

    /**
     * Keyed by binary class name, with entries never removed. Two threads that miss at once each
     * build a layout from the same class, and the later put replaces the earlier one with an
     * identical copy.
     */
    private static final Map<String, ParcableInfo> INFOS = new ConcurrentHashMap<String, ParcableInfo>();

    /**
     * May be null; writeToParcel then writes only a null class name. setParcelable lets a reader
     * fill it after the wrapper is built.
     */
    private SmartParcelable parcelable;

    public ParcelableWrapper(SmartParcelable parcelable) {
        this.parcelable = parcelable;
    }

    /** The wrapped object. */
    public SmartParcelable getData() {
        return parcelable;
    }

    /**
     * A null wrapper is ignored rather than throwing.
     */
    public static void setParcelable(ParcelableWrapper wrapper, SmartParcelable parcelable) {
        if (wrapper != null) {
            wrapper.parcelable = parcelable;
        }
    }

    public static ParcelableWrapper wrap(SmartParcelable parcelable) {
        return new ParcelableWrapper(parcelable);
    }

    @SuppressWarnings("unchecked")
    public static <T extends SmartParcelable> T unwrap(ParcelableWrapper wrapper) {
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment, not here.
        return wrapper != null ? (T) wrapper.parcelable : null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends SmartParcelable> T unwrapAny(Object value) {
        // Accepts the wrapper that wrap puts in, or a SmartParcelable that is Parcelable itself
        // and so was stored bare; any other value, including a plain Parcelable, gives null.
        if (value instanceof ParcelableWrapper) {
            return (T) ((ParcelableWrapper) value).parcelable;
        }
        if (value instanceof SmartParcelable) {
            return (T) value;
        }
        return null;
    }

    // ---- the field layout of a class ----------------------------------------------------------

    /** The fields of one SmartParcelable class that travel, in order, with their type codes. */
    public static class ParcableInfo {
        final Class<?> targetClass;
        final List<Field> fields = new ArrayList<Field>();
        final List<Integer> fieldTypes = new ArrayList<Integer>();

        ParcableInfo(Class<?> targetClass) {
            this.targetClass = targetClass;
            List<Field> all = new ArrayList<Field>();
            // Walks up to Object, so NeedParcel fields declared in superclasses travel with a
            // subclass.
            for (Class<?> c = targetClass; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    // Static and final fields are skipped even when marked, so marking them has no
                    // effect.
                    if (f.isAnnotationPresent(NeedParcel.class) && !Modifier.isStatic(mod) && !Modifier.isFinal(mod)) {
                        // Needed so that the get calls in writeToParcel reach private fields;
                        // otherwise they throw IllegalAccessException, which surfaces as
                        // IllegalStateException.
                        f.setAccessible(true);
                        all.add(f);
                    }
                }
            }
            // one order on both sides: by declaring class name, then field name
            Collections.sort(all, new Comparator<Field>() {
                @Override
                public int compare(Field a, Field b) {
                    // getDeclaredFields has no specified order, hence the sort. For example,
                    // fields a.Base.id and a.Child.age sort Base first because "a.Base" <
                    // "a.Child"; within one class "age" comes before "id".
                    int c = a.getDeclaringClass().getName().compareTo(b.getDeclaringClass().getName());
                    return c != 0 ? c : a.getName().compareTo(b.getName());
                }
            });
            for (Field f : all) {
                fields.add(f);
                // The code comes from the declared type, not the runtime value: a field declared
                // Object that holds a SmartParcelable gets TYPE_VALUE and goes through writeValue
                // after wrapValue.
                fieldTypes.add(typeOf(f.getType()));
            }
        }

        public static List<Field> getFields(ParcableInfo info) {
            return info.fields;
        }

        public static List<Field> getFieldNames(ParcableInfo info) {
            return info.fields;
        }

        public static List<Integer> getFieldTypes(ParcableInfo info) {
            return info.fieldTypes;
        }

        public static Class getTargetClass(ParcableInfo info) {
            return info.targetClass;
        }
    }

    /**
     * Order matters. SmartParcelable is tested before Parcelable, so a class that is both gets
     * TYPE_SMART. List is tested before Serializable, so an ArrayList field gets TYPE_LIST. A
     * java.util.Date field reaches TYPE_SERIALIZABLE.
     */
    static int typeOf(Class<?> t) {
        if (t == int.class) {
            return TYPE_INT;
        } else if (t == long.class) {
            return TYPE_LONG;
        } else if (t == boolean.class) {
            return TYPE_BOOLEAN;
        } else if (t == double.class) {
            return TYPE_DOUBLE;
        } else if (t == float.class) {
            return TYPE_FLOAT;
        } else if (t == byte.class) {
            return TYPE_BYTE;
        } else if (t == String.class) {
            return TYPE_STRING;
        } else if (t == String[].class) {
            return TYPE_STRING_ARRAY;
        } else if (t == byte[].class) {
            return TYPE_BYTE_ARRAY;
        } else if (SmartParcelable.class.isAssignableFrom(t)) {
            return TYPE_SMART;
        } else if (Parcelable.class.isAssignableFrom(t)) {
            return TYPE_PARCELABLE;
        } else if (List.class.isAssignableFrom(t)) {
            return TYPE_LIST;
        } else if (Map.class.isAssignableFrom(t)) {
            return TYPE_MAP;
        } else if (t.isPrimitive() || t.isArray() || Number.class.isAssignableFrom(t) || t == Boolean.class
                || t == Character.class || t == Object.class || CharSequence.class.isAssignableFrom(t)) {
            // Catches char and short primitives, arrays other than String[] and byte[], boxed
            // numbers, Boolean, Character, Object and CharSequence; for example, int[] and Integer
            // both end up here.
            return TYPE_VALUE;
        } else if (Serializable.class.isAssignableFrom(t)) {
            return TYPE_SERIALIZABLE;
        }
        // Reached by any type that matches nothing above, such as an interface that is not List,
        // Map or Serializable.
        return TYPE_VALUE;
    }

    /**
     * The layout of the named class (or of the class given, when not null); cached. A class that
     * cannot be found gives an error.
     */
    public static ParcableInfo obtainParcableInfo(String className, Class<?> targetClass) {
        // Both paths give the binary name, since Class.getName returns it and forName expects it,
        // so a lookup by name and a lookup by class share one entry.
        String name = targetClass != null ? targetClass.getName() : className;
        ParcableInfo info = INFOS.get(name);
        if (info == null) {
            Class<?> c = targetClass;
            if (c == null) {
                try {
                    // Loads with initialization through this class's loader, so the class's static
                    // initializers run here on a cache miss.
                    c = Class.forName(className, true, ParcelableWrapper.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalArgumentException("no SmartParcelable class " + className, e);
                }
            }
            // The class is not checked to implement SmartParcelable; the layout is built from
            // whatever class is named.
            info = new ParcableInfo(c);
            INFOS.put(name, info);
        }
        return info;
    }

    public static ParcableInfo parseInfo(String className, Class<?> targetClass) {
        return obtainParcableInfo(className, targetClass);
    }

    // ---- writing ------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as the class name (null for an empty wrapper), then the fields in the layout's order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An empty wrapper writes just a null name, with no fields after it.
        if (parcelable == null) {
            dest.writeString(null);
            return;
        }
        // Uses the runtime class, so a subclass's own fields travel and its name is what gets
        // written.
        ParcableInfo info = obtainParcableInfo(null, parcelable.getClass());
        dest.writeString(info.targetClass.getName());
        try {
            for (int i = 0; i < info.fields.size(); i++) {
                Field f = info.fields.get(i);
                switch (info.fieldTypes.get(i)) {
                    case TYPE_INT:
                        dest.writeInt(f.getInt(parcelable));
                        break;
                    case TYPE_LONG:
                        dest.writeLong(f.getLong(parcelable));
                        break;
                    case TYPE_BOOLEAN:
                        // A boolean is written as one byte, 1 or 0.
                        dest.writeByte((byte) (f.getBoolean(parcelable) ? 1 : 0));
                        break;
                    case TYPE_PARCELABLE:
                        dest.writeParcelable((Parcelable) f.get(parcelable), flags);
                        break;
                    case TYPE_STRING:
                        dest.writeString((String) f.get(parcelable));
                        break;
                    case TYPE_SMART: {
                        SmartParcelable inner = (SmartParcelable) f.get(parcelable);
                        // The nested object goes in as a ParcelableWrapper through
                        // writeParcelable, which records the wrapper's class name and calls back
                        // into this writeToParcel. A null field is written as a null Parcelable.
                        dest.writeParcelable(inner != null ? wrap(inner) : null, flags);
                        break;
                    }
                    case TYPE_DOUBLE:
                        dest.writeDouble(f.getDouble(parcelable));
                        break;
                    case TYPE_FLOAT:
                        dest.writeFloat(f.getFloat(parcelable));
                        break;
                    case TYPE_BYTE:
                        dest.writeByte(f.getByte(parcelable));
                        break;
                    case TYPE_LIST:
                        writeListValue(dest, (List<?>) f.get(parcelable), flags);
                        break;
                    case TYPE_MAP:
                        writeMapValue(dest, (Map<?, ?>) f.get(parcelable), flags);
                        break;
                    case TYPE_SERIALIZABLE:
                        dest.writeSerializable((Serializable) f.get(parcelable));
                        break;
                    case TYPE_STRING_ARRAY:
                        dest.writeStringArray((String[]) f.get(parcelable));
                        break;
                    case TYPE_BYTE_ARRAY:
                        dest.writeByteArray((byte[]) f.get(parcelable));
                        break;
                    default:
                        // TYPE_VALUE and the other codes without a case use writeValue, which tags
                        // the value with its own kind; Parcel.writeValue throws for kinds it
                        // cannot marshal.
                        dest.writeValue(wrapValue(f.get(parcelable)));
                        break;
                }
            }
        } catch (IllegalAccessException e) {
            // Rethrown unchecked because writeToParcel declares no checked exception.
            throw new IllegalStateException("cannot parcel " + info.targetClass.getName(), e);
        }
    }

    private static Object wrapValue(Object value) {
        return value instanceof SmartParcelable ? wrap((SmartParcelable) value) : value;
    }

    private static Object unwrapValue(Object value) {
        return value instanceof ParcelableWrapper ? ((ParcelableWrapper) value).parcelable : value;
    }

    /** A list as its size (-1 for null) and its values, SmartParcelables wrapped. */
    public static void writeListValue(Parcel dest, List<?> list, int flags) {
        if (list == null) {
            // A size of -1 marks null, so null and an empty list (size 0) survive as different
            // values.
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(list.size());
        for (Object value : list) {
            // Each element goes through writeValue, so elements are limited to what
            // Parcel.writeValue handles plus SmartParcelables, which are wrapped first.
            dest.writeValue(wrapValue(value));
        }
    }

    public static ArrayList readListValue(Parcel in, ClassLoader loader) {
        int size = in.readInt();
        // Any negative size reads back as null, which matches the -1 that writeListValue writes.
        if (size < 0) {
            return null;
        }
        ArrayList<Object> list = new ArrayList<Object>(size);
        for (int i = 0; i < size; i++) {
            // Wrappers are replaced by their objects, so the caller gets SmartParcelables back
            // rather than ParcelableWrappers.
            list.add(unwrapValue(in.readValue(loader)));
        }
        return list;
    }

    public static ArrayList readList(Parcel in, ClassLoader loader) {
        return readListValue(in, loader);
    }

    /** A map as its size (-1 for null) and its keys and values, SmartParcelables wrapped. */
    public static void writeMapValue(Parcel dest, Map<?, ?> map, int flags) {
        if (map == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(map.size());
        // Keys and values alternate in the map's iteration order. readMapValue rebuilds the map
        // into a HashMap, so that order is not kept.
        for (Map.Entry<?, ?> e : map.entrySet()) {
            dest.writeValue(wrapValue(e.getKey()));
            dest.writeValue(wrapValue(e.getValue()));
        }
    }

    public static HashMap readMapValue(Parcel in, ClassLoader loader) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        HashMap<Object, Object> map = new HashMap<Object, Object>();
        for (int i = 0; i < size; i++) {
            // The key is read before its value, in the order writeMapValue wrote them.
            Object key = unwrapValue(in.readValue(loader));
            map.put(key, unwrapValue(in.readValue(loader)));
        }
        return map;
    }

    public static HashMap readMap(Parcel in, ClassLoader loader) {
        return readMapValue(in, loader);
    }

    // ---- one object in a parcel ---------------------------------------------------------------

    public static void writeToParcel(Parcel dest, int flags, SmartParcelable parcelable) {
        // writeParcelable records the wrapper's class name ahead of its fields, which lets
        // readFromParcel find the creator.
        dest.writeParcelable(parcelable != null ? wrap(parcelable) : null, flags);
    }

    public static void writeParcel(Parcel dest, int flags, SmartParcelable parcelable) {
        writeToParcel(dest, flags, parcelable);
    }

    public static <T extends SmartParcelable> T readFromParcel(Parcel in) {
        // The loader is given so that readParcelable can resolve ParcelableWrapper and its CREATOR
        // from the class name in the parcel.
        return unwrapAny(in.readParcelable(ParcelableWrapper.class.getClassLoader()));
    }

    public static <T extends SmartParcelable> T readParcelable(Parcel in) {
        return readFromParcel(in);
    }

    public static <T extends SmartParcelable> T createFromParcel(Parcel in) {
        return readFromParcel(in);
    }

    // ---- lists in a parcel --------------------------------------------------------------------

    public static void writeArrayListToParcel(Parcel dest, int flags, List<?> list) {
        writeListValue(dest, list, flags);
    }

    public static void writeArrayList(Parcel dest, int flags, List<?> list) {
        writeListValue(dest, list, flags);
    }

    public static ArrayList createArrayListFromParcel(Parcel in) {
        return readListValue(in, ParcelableWrapper.class.getClassLoader());
    }

    public static ArrayList readArrayList(Parcel in) {
        return createArrayListFromParcel(in);
    }

    /** The list's elements as Parcelables: SmartParcelables wrapped, Parcelables as they are. */
    private static ArrayList<Parcelable> wrapList(Collection<?> list) {
        if (list == null) {
            return null;
        }
        ArrayList<Parcelable> wrapped = new ArrayList<Parcelable>(list.size());
        for (Object p : list) {
            // Nulls and Parcelables, including a SmartParcelable that is Parcelable itself, go in
            // unwrapped. Any other element throws IllegalArgumentException, and the whole list is
            // then rejected.
            if (p == null || p instanceof Parcelable) {
                wrapped.add((Parcelable) p);
            } else if (p instanceof SmartParcelable) {
                wrapped.add(wrap((SmartParcelable) p));
            } else {
                throw new IllegalArgumentException("cannot parcel " + p.getClass().getName());
            }
        }
        return wrapped;
    }

    @SuppressWarnings("unchecked")
    private static <T> ArrayList<T> unwrapList(List<? extends Parcelable> list) {
        if (list == null) {
            return null;
        }
        ArrayList<T> out = new ArrayList<T>(list.size());
        for (Parcelable p : list) {
            // unwrapValue passes anything that is not a wrapper through unchanged.
            out.add((T) unwrapValue(p));
        }
        return out;
    }

    // ---- intents ------------------------------------------------------------------------------

    public static void putExtra(Intent intent, String key, SmartParcelable parcelable) {
        if (intent != null) {
            // A null object is still put, as a wrapper holding null.
            intent.putExtra(key, wrap(parcelable));
        }
    }

    public static void putParcelable(Intent intent, String key, SmartParcelable parcelable) {
        putExtra(intent, key, parcelable);
    }

    public static void putParcelableExtra(Intent intent, String key, SmartParcelable parcelable) {
        putExtra(intent, key, parcelable);
    }

    public static <T extends SmartParcelable> T getDataFromIntent(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }
        // The bundle's default loader may not see this class when the extras came from another
        // process, so it is set before the parcelled extras are read.
        extras.setClassLoader(ParcelableWrapper.class.getClassLoader());
        return unwrapAny(extras.getParcelable(key));
    }

    public static <T extends SmartParcelable> T getFromIntent(Intent intent, String key) {
        return getDataFromIntent(intent, key);
    }

    public static <T extends SmartParcelable> T fromIntent(Intent intent, String key) {
        return getDataFromIntent(intent, key);
    }

    public static <T extends SmartParcelable> T getParcelableExtra(Intent intent, String key) {
        return getDataFromIntent(intent, key);
    }

    public static <T extends SmartParcelable> T getParcelableFromIntent(Intent intent, String key) {
        return getDataFromIntent(intent, key);
    }

    public static void putArrayListExtra(Intent intent, String key, List<?> list) {
        if (intent != null) {
            // A null list becomes a null ArrayList under the key.
            intent.putParcelableArrayListExtra(key, wrapList(list));
        }
    }

    public static void putArrayListToIntent(Intent intent, String key, List<?> list) {
        putArrayListExtra(intent, key, list);
    }

    public static void putParcelableArrayListExtra(Intent intent, String key, List<?> list) {
        putArrayListExtra(intent, key, list);
    }

    public static <T> ArrayList<T> getArrayListExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        Bundle extras = intent.getExtras();
        // getArrayList sets the loader and unwraps the elements.
        return extras != null ? ParcelableWrapper.<T>getArrayList(extras, key) : null;
    }

    public static <T> ArrayList<T> getArrayListFromIntent(Intent intent, String key) {
        return getArrayListExtra(intent, key);
    }

    public static <T> ArrayList<T> getParcelableArrayListExtra(Intent intent, String key) {
        return getArrayListExtra(intent, key);
    }

    // ---- bundles ------------------------------------------------------------------------------

    public static void putToBundle(Bundle bundle, String key, SmartParcelable parcelable) {
        if (bundle != null) {
            bundle.putParcelable(key, wrap(parcelable));
        }
    }

    public static <T extends SmartParcelable> T getFromBundle(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        bundle.setClassLoader(ParcelableWrapper.class.getClassLoader());
        return unwrapAny(bundle.getParcelable(key));
    }

    public static <T extends SmartParcelable> T fromBundle(Bundle bundle, String key) {
        return getFromBundle(bundle, key);
    }

    public static <T extends SmartParcelable> T readFromBundle(Bundle bundle, String key) {
        return getFromBundle(bundle, key);
    }

    public static <T extends SmartParcelable> T getParcelable(Bundle bundle, String key) {
        return getFromBundle(bundle, key);
    }

    public static void putArrayListToBundle(Bundle bundle, String key, List<?> list) {
        if (bundle != null) {
            bundle.putParcelableArrayList(key, wrapList(list));
        }
    }

    public static <T> ArrayList<T> getArrayList(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        bundle.setClassLoader(ParcelableWrapper.class.getClassLoader());
        // Gives null when the key is missing, which unwrapList passes on as null.
        ArrayList<Parcelable> list = bundle.getParcelableArrayList(key);
        return unwrapList(list);
    }

    public static <T> ArrayList<T> getArrayListFromBundle(Bundle bundle, String key) {
        return getArrayList(bundle, key);
    }

    public static <T> ArrayList<T> getParcelableArrayList(Bundle bundle, String key) {
        return getArrayList(bundle, key);
    }

    public static <T> ArrayList<T> listFromBundle(Bundle bundle, String key) {
        return getArrayList(bundle, key);
    }
}
