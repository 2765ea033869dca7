// Part of the Firebase Realtime Database stand-in (no public class of the real library): turns
// values that the app writes into stored nodes and stored nodes into the types it reads. Beans
// are written through their public getters (getX, isX) and public fields, and read through a
// no-argument constructor and public setters, public fields or the field behind a getter;
// @Exclude drops a property, and keys with no property are ignored. Numbers are stored as Long
// when whole, else Double.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class ValueMapper {
    // Keys that are 32-bit integers come first, in numeric order, then the others as strings.
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = intKey(a);
        Integer y = intKey(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    };

    private static final Map<Class<?>, Bean> BEANS = new ConcurrentHashMap<>();

    private ValueMapper() {
    }

    private static Integer intKey(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // Order of values for orderByChild: missing, false, true, numbers, strings, maps.
    static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        }
        if (value instanceof Number) {
            return 3;
        }
        return value instanceof String ? 4 : 5;
    }

    // The node to store for value; existing is the node now stored there.
    static Object toNode(Object value, Object existing) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return number(((Number) value).doubleValue());
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            // A List is rejected here too; Firebase stores a List as children keyed 0, 1, 2 and so
            // on, and rejects only arrays.
            throw new DatabaseException("Serializing " + value.getClass().getName() + " is not supported");
        }
        if (!(value instanceof Map)) {
            return toNode(bean(value.getClass()).write(value), existing);
        }
        Map<?, ?> map = (Map<?, ?>) value;
        Object increment = map.size() == 1 && map.get(".sv") instanceof Map ? ((Map<?, ?>) map.get(".sv")).get("increment") : null;
        if (increment instanceof Number) {
            if (existing instanceof Long && !(increment instanceof Double || increment instanceof Float)) {
                return (Long) existing + ((Number) increment).longValue();
            }
            return existing instanceof Number
                    ? number(((Number) existing).doubleValue() + ((Number) increment).doubleValue())
                    : toNode(increment, null);
        }
        TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (!(entry.getKey() instanceof String)) {
                throw new DatabaseException("Only maps with String keys can be written");
            }
            String key = (String) entry.getKey();
            Object child = toNode(entry.getValue(), existing instanceof Map ? ((Map<?, ?>) existing).get(key) : null);
            if (child != null) {
                node.put(key, child);
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static Object number(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 9.0e18) {
            return (long) value;
        }
        return value;
    }

    static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        // Maps always come back as a HashMap here; Firebase returns a List when the child keys
        // look like array indices.
        Map<String, Object> plain = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            plain.put((String) entry.getKey(), toPlain(entry.getValue()));
        }
        return plain;
    }

    static Object fromNode(Object node, Type type) {
        if (node == null) {
            return null;
        }
        if (type instanceof WildcardType) {
            return fromNode(node, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            if (Map.class.isAssignableFrom(raw)) {
                return toMap(node, raw, parameterized.getActualTypeArguments()[1]);
            }
            return fromNode(node, raw);
        }
        if (!(type instanceof Class)) {
            return toPlain(node);
        }
        Class<?> target = (Class<?>) type;
        if (target == Object.class) {
            return toPlain(node);
        }
        if (target == String.class || target == Boolean.class || target == boolean.class) {
            Class<?> expected = target == String.class ? String.class : Boolean.class;
            if (expected.isInstance(node)) {
                return node;
            }
        } else if (target == Long.class || target == long.class) {
            if (node instanceof Number && Math.abs(((Number) node).doubleValue()) < 9.3e18) {
                return ((Number) node).longValue();
            }
        } else if (target == Integer.class || target == int.class) {
            if (node instanceof Number && Math.abs(((Number) node).doubleValue()) <= Integer.MAX_VALUE) {
                return ((Number) node).intValue();
            }
        } else if (target == Double.class || target == double.class) {
            if (node instanceof Number) {
                return ((Number) node).doubleValue();
            }
        } else if (target == Float.class || target == float.class) {
            if (node instanceof Number) {
                return ((Number) node).floatValue();
            }
        } else if (target.isEnum()) {
            for (Object constant : target.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(node)) {
                    return constant;
                }
            }
        } else if (Map.class.isAssignableFrom(target)) {
            return toMap(node, target, Object.class);
        } else if (node instanceof Map && !target.isPrimitive() && !target.isArray()
                && !target.isInterface() && !Collection.class.isAssignableFrom(target)) {
            return bean(target).read((Map<?, ?>) node);
        }
        // A List or other Collection target ends here with an exception; Firebase reads it from
        // children keyed 0, 1, 2 and so on.
        throw new DatabaseException("Failed to convert value of type " + node.getClass().getName()
                + " to " + target.getName());
    }

    @SuppressWarnings("unchecked")
    private static Object toMap(Object node, Class<?> mapClass, Type valueType) {
        if (!(node instanceof Map)) {
            throw new DatabaseException("Failed to convert value of type " + node.getClass().getName()
                    + " to " + mapClass.getName());
        }
        Map<String, Object> map;
        if (mapClass.isInterface() || Modifier.isAbstract(mapClass.getModifiers())) {
            map = new HashMap<>();
        } else {
            map = (Map<String, Object>) newInstance(mapClass);
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            map.put((String) entry.getKey(), fromNode(entry.getValue(), valueType));
        }
        return map;
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + type.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create " + type.getName(), e);
        }
    }

    private static Bean bean(Class<?> type) {
        Bean bean = BEANS.get(type);
        if (bean == null) {
            bean = new Bean(type);
            BEANS.put(type, bean);
        }
        return bean;
    }

    private static String property(String name, int prefix) {
        return Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
    }

    private static final class Bean {
        final Class<?> type;
        final Map<String, Method> getters = new LinkedHashMap<>();
        final Map<String, Method> setters = new HashMap<>();
        final Map<String, Field> fields = new LinkedHashMap<>();

        Bean(Class<?> type) {
            this.type = type;
            Set<String> excluded = new HashSet<>();
            for (Method method : type.getMethods()) {
                String name = method.getName();
                int parameters = method.getParameterTypes().length;
                Class<?> returns = method.getReturnType();
                if (Modifier.isStatic(method.getModifiers()) || method.isBridge() || method.isSynthetic()) {
                    continue;
                }
                String property = null;
                boolean getter = false;
                if (parameters == 0 && name.startsWith("get") && name.length() > 3 && returns != void.class
                        && !name.equals("getClass")) {
                    property = property(name, 3);
                    getter = true;
                } else if (parameters == 0 && name.startsWith("is") && name.length() > 2
                        && (returns == boolean.class || returns == Boolean.class)) {
                    property = property(name, 2);
                    getter = true;
                } else if (parameters == 1 && name.startsWith("set") && name.length() > 3) {
                    property = property(name, 3);
                }
                if (property == null) {
                    continue;
                }
                if (method.isAnnotationPresent(Exclude.class)) {
                    excluded.add(property);
                } else if (getter) {
                    getters.put(property, method);
                } else if (!setters.containsKey(property)) {
                    setters.put(property, method);
                }
            }
            for (Class<?> level = type; level != null && level != Object.class; level = level.getSuperclass()) {
                for (Field field : level.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    String name = field.getName();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || fields.containsKey(name)) {
                        continue;
                    }
                    if (field.isAnnotationPresent(Exclude.class)) {
                        excluded.add(name);
                    } else if (Modifier.isPublic(modifiers) || getters.containsKey(name)) {
                        field.setAccessible(true);
                        fields.put(name, field);
                    }
                }
            }
            getters.keySet().removeAll(excluded);
            setters.keySet().removeAll(excluded);
            fields.keySet().removeAll(excluded);
        }

        Map<String, Object> write(Object value) {
            Map<String, Object> map = new LinkedHashMap<>();
            try {
                for (Map.Entry<String, Method> getter : getters.entrySet()) {
                    map.put(getter.getKey(), getter.getValue().invoke(value));
                }
                for (Map.Entry<String, Field> field : fields.entrySet()) {
                    if (!map.containsKey(field.getKey())) {
                        map.put(field.getKey(), field.getValue().get(value));
                    }
                }
            } catch (InvocationTargetException e) {
                throw new DatabaseException("Could not read a property of " + type.getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Could not read a property of " + type.getName(), e);
            }
            return map;
        }

        Object read(Map<?, ?> node) {
            Object value = newInstance(type);
            try {
                for (Map.Entry<?, ?> entry : node.entrySet()) {
                    Method setter = setters.get(entry.getKey());
                    Field field = fields.get(entry.getKey());
                    if (setter != null) {
                        setter.invoke(value, fromNode(entry.getValue(), setter.getGenericParameterTypes()[0]));
                    } else if (field != null) {
                        field.set(value, fromNode(entry.getValue(), field.getGenericType()));
                    }
                }
            } catch (InvocationTargetException e) {
                throw new DatabaseException("Could not set a property of " + type.getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Could not set a property of " + type.getName(), e);
            }
            return value;
        }
    }
}
