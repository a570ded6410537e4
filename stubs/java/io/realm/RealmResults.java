// Stand-in for Realm Java's io.realm.RealmResults: a live query result. It runs its query again whenever the
// store has changed since the last access, so it always shows what is stored (as Realm's auto-updating results).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    final RealmStore store;
    private final Class<E> clazz;
    private final List<RealmQuery.Condition> conditions;
    private final List<String> sortFields;
    private final List<Sort> sortOrders;
    private List<E> rows;
    private long rowsVersion = -1;

    RealmResults(RealmStore store, Class<E> clazz, List<RealmQuery.Condition> conditions,
                 List<String> sortFields, List<Sort> sortOrders) {
        this.store = store;
        this.clazz = clazz;
        this.conditions = conditions;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
    }

    private List<E> rows() {
        synchronized (store) {
            if (rows == null || rowsVersion != store.version()) {
                rows = store.select(clazz, conditions, sortFields, sortOrders);
                rowsVersion = store.version();
            }
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmStore.field(clazz, fieldName);
        List<String> fields = new ArrayList<>(sortFields);
        List<Sort> orders = new ArrayList<>(sortOrders);
        fields.add(0, fieldName);
        orders.add(0, sortOrder);
        return new RealmResults<>(store, clazz, conditions, fields, orders);
    }
}
