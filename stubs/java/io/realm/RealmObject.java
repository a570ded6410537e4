// Stand-in for Realm Java's io.realm.RealmObject: the base class of stored models. An object read from the
// in-memory store remembers its row, so deleteFromRealm removes that row.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** The store and row key this object was read from; null for an object the app built itself. */
    transient RealmStore realmStore;
    transient Object realmKey;

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realmStore.delete(getClass(), realmKey);
    }
}
