// Stand-in for Realm Java's io.realm.RealmQuery: conditions on the model's Java field names, run against the
// in-memory store when findAll / findFirst is called.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RealmQuery<E> {

    /** One equalTo / in condition: the field's value must equal one of values. */
    static final class Condition {
        final String field;
        final List<Object> values;

        Condition(String field, Object... values) {
            this.field = field;
            this.values = Arrays.asList(values);
        }
    }

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    private RealmQuery<E> add(String fieldName, Object... values) {
        // Only the field's existence is checked, by its plain name: Realm also rejects a value of
        // the wrong type for the field and accepts dotted paths into linked models, which fail
        // here.
        RealmStore.field(clazz, fieldName);
        conditions.add(new Condition(fieldName, values));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, value);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return add(fieldName, (Object[]) values);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return add(fieldName, (Object[]) values);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, clazz, new ArrayList<>(conditions));
    }

    public E findFirst() {
        List<E> rows = store.select(clazz, conditions);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
