// Part of the Realm Java stand-in (io.realm): the in-memory tables of one RealmConfiguration.
// Rows are kept as private copies (a Gson round trip), keyed by the @PrimaryKey field's value, in insertion
// order; every read hands out fresh copies, so edits of an object the app holds never reach the store.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RealmStore {

    private static final Gson GSON = new Gson();
    private static final Object NULL_KEY = new Object();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new HashMap<>();

    private final Map<Class<?>, LinkedHashMap<Object, Object>> tables = new HashMap<>();
    private final List<Runnable> listeners = new ArrayList<>();
    private Map<Class<?>, LinkedHashMap<Object, Object>> backup;
    private Thread writer;
    private long version;
    private long versionAtBegin;
    private long nextAutoKey;

    // ---- transactions ----

    synchronized void begin() {
        if (writer == Thread.currentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        while (writer != null) {
            try {
                wait();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        writer = Thread.currentThread();
        backup = new HashMap<>();
        for (Map.Entry<Class<?>, LinkedHashMap<Object, Object>> e : tables.entrySet()) {
            backup.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
        }
        versionAtBegin = version;
    }

    synchronized void commit() {
        checkInTransaction();
        boolean changed = version != versionAtBegin;
        end();
        if (changed) {
            notifyListeners();
        }
    }

    synchronized void cancel() {
        checkInTransaction();
        tables.clear();
        tables.putAll(backup);
        if (version != versionAtBegin) {
            version++;
        }
        end();
    }

    synchronized boolean isInTransaction() {
        return writer == Thread.currentThread();
    }

    synchronized long version() {
        return version;
    }

    private void end() {
        writer = null;
        backup = null;
        notifyAll();
    }

    private void checkInTransaction() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---- change listeners (RealmRecyclerViewAdapter's auto-update); run on the main looper after a commit ----

    synchronized void addListener(Runnable listener) {
        listeners.add(listener);
    }

    synchronized void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        final List<Runnable> current = new ArrayList<>(listeners);
        if (current.isEmpty()) {
            return;
        }
        // Listeners always run on the main looper here, while Realm delivers change notifications
        // on the looper thread that registered them.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Runnable listener : current) {
                    boolean registered;
                    synchronized (RealmStore.this) {
                        registered = listeners.contains(listener);
                    }
                    if (registered) {
                        listener.run();
                    }
                }
            }
        });
    }

    // ---- writes ----

    /** Stores a copy of object (and of the models it holds) and returns the row key. */
    synchronized Object put(Object object, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return store(object, update, true);
    }

    /** createOrUpdate...FromJson: the JSON's keys overwrite the stored row's, other fields keep their values. */
    synchronized Object putJson(Class<?> clazz, JsonObject json) {
        checkInTransaction();
        Field key = primaryKeyField(clazz);
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz.getName());
        }
        Object object = GSON.fromJson(json, clazz);
        Object existing = table(clazz).get(keyOf(object, key));
        if (existing != null) {
            JsonObject merged = GSON.toJsonTree(existing).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                merged.add(e.getKey(), e.getValue());
            }
            object = GSON.fromJson(merged, clazz);
        }
        return store(object, true, true);
    }

    private Object store(Object object, boolean update, boolean topLevel) {
        Class<?> clazz = object.getClass();
        Field keyField = primaryKeyField(clazz);
        LinkedHashMap<Object, Object> table = table(clazz);
        Object key;
        if (keyField == null) {
            if (update && topLevel) {
                throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz.getName());
            }
            key = "row-" + (++nextAutoKey);
        } else {
            key = keyOf(object, keyField);
            if (!update && table.containsKey(key)) {
                throw new IllegalArgumentException("Primary key value already exists: " + get(object, keyField)
                        + " ('" + clazz.getSimpleName() + "')");
            }
        }
        // The row keeps its own copy of each linked model inside it, so a later change to the
        // linked model's own row does not show through this parent, unlike Realm, where the parent
        // links to that one row.
        table.put(key, copy(object));
        version++;
        // Models held in fields (single or in lists) get rows of their own, as Realm stores linked objects.
        for (Field field : fields(clazz).values()) {
            Object value = get(object, field);
            if (value instanceof RealmModel) {
                store(value, update, false);
            } else if (value instanceof Collection) {
                for (Object item : (Collection<?>) value) {
                    if (item instanceof RealmModel) {
                        store(item, update, false);
                    }
                }
            }
        }
        return key;
    }

    synchronized void delete(Class<?> clazz, Object key) {
        checkInTransaction();
        if (table(clazz).remove(key) != null) {
            version++;
        }
    }

    synchronized void clear(Class<?> clazz) {
        checkInTransaction();
        table(clazz).clear();
        version++;
    }

    synchronized void clearAll() {
        checkInTransaction();
        tables.clear();
        version++;
    }

    // ---- reads ----

    synchronized <E> E read(Class<E> clazz, Object key) {
        Object row = table(clazz).get(key);
        return row == null ? null : copyOut(clazz, key, row);
    }

    synchronized <E> List<E> select(Class<E> clazz, List<RealmQuery.Condition> conditions) {
        List<Map.Entry<Object, Object>> rows = new ArrayList<>();
        for (Map.Entry<Object, Object> e : table(clazz).entrySet()) {
            if (matches(e.getValue(), conditions)) {
                rows.add(e);
            }
        }
        List<E> result = new ArrayList<>(rows.size());
        for (Map.Entry<Object, Object> e : rows) {
            result.add(copyOut(clazz, e.getKey(), e.getValue()));
        }
        return result;
    }

    private boolean matches(Object row, List<RealmQuery.Condition> conditions) {
        for (RealmQuery.Condition condition : conditions) {
            Object value = get(row, field(row.getClass(), condition.field));
            boolean any = false;
            for (Object wanted : condition.values) {
                if (sameValue(value, wanted)) {
                    any = true;
                    break;
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    // ---- helpers ----

    private LinkedHashMap<Object, Object> table(Class<?> clazz) {
        LinkedHashMap<Object, Object> table = tables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(clazz, table);
        }
        return table;
    }

    private static Object copy(Object object) {
        return GSON.fromJson(GSON.toJsonTree(object), object.getClass());
    }

    private <E> E copyOut(Class<E> clazz, Object key, Object row) {
        E object = clazz.cast(copy(row));
        if (object instanceof RealmObject) {
            ((RealmObject) object).realmStore = this;
            ((RealmObject) object).realmKey = key;
        }
        return object;
    }

    private static Object keyOf(Object object, Field keyField) {
        Object value = get(object, keyField);
        if (value == null) {
            return NULL_KEY;
        }
        if (value instanceof Byte || value instanceof Short || value instanceof Integer) {
            return ((Number) value).longValue();
        }
        return value;
    }

    static Field primaryKeyField(Class<?> clazz) {
        for (Field field : fields(clazz).values()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The model's field with exactly this Java name; Realm's queries name fields this way. */
    static Field field(Class<?> clazz, String name) {
        Field field = fields(clazz).get(name);
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' does not exist in class "
                    + clazz.getSimpleName() + ".");
        }
        return field;
    }

    private static Map<String, Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            Map<String, Field> map = FIELDS.get(clazz);
            if (map == null) {
                map = new LinkedHashMap<>();
                for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        int mod = f.getModifiers();
                        if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                                || map.containsKey(f.getName())) {
                            continue;
                        }
                        f.setAccessible(true);
                        map.put(f.getName(), f);
                    }
                }
                FIELDS.put(clazz, map);
            }
            return map;
        }
    }

    private static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean sameValue(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return ((Number) a).longValue() == ((Number) b).longValue();
            }
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a.equals(b);
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Byte || n instanceof Short || n instanceof Integer || n instanceof Long;
    }
}
