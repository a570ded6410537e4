package com.selvelor.selvelor_new.utils;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

/**
 * Queries and clears the app's Realm cache, in the default Realm. The Realm references it takes
 * are left open, so the results it returns stay live.
 */
public class DataManager {

    private static DataManager instance;

    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public <E extends RealmModel> RealmResults<E> findAll(Class<E> clazz) {
        return Realm.getDefaultInstance().where(clazz).findAll();
    }

    public <E extends RealmModel> RealmResults<E> findAllEqualTo(Class<E> clazz, int value, String fieldName) {
        return Realm.getDefaultInstance().where(clazz).equalTo(fieldName, value).findAll();
    }

    public <E extends RealmModel> RealmResults<E> findAllEqualTo(Class<E> clazz, boolean value, String fieldName) {
        return Realm.getDefaultInstance().where(clazz).equalTo(fieldName, value).findAll();
    }

    /**
     * Deletes every row of one table in its own transaction.
     */
    public void deleteAll(final Class<? extends RealmModel> clazz) {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(clazz);
            }
        });
    }

    /**
     * Deletes every table's rows.
     */
    public void clear() {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
            }
        });
    }
}
