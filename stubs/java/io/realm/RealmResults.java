// Stand-in for Realm Java's io.realm.RealmResults: a live query result. It runs its query again whenever the
// store has changed since the last access, so it always shows what is stored (as Realm's auto-updating results).
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    final RealmStore store;
    private final Class<E> clazz;
    private final List<RealmQuery.Condition> conditions;
    private List<E> rows;
    private long rowsVersion = -1;

    RealmResults(RealmStore store, Class<E> clazz, List<RealmQuery.Condition> conditions) {
        this.store = store;
        this.clazz = clazz;
        this.conditions = conditions;
    }

    private List<E> rows() {
        synchronized (store) {
            if (rows == null || rowsVersion != store.version()) {
                rows = store.select(clazz, conditions);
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
}
