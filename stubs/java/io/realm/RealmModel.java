// Stand-in for Realm Java's io.realm.RealmModel: the marker interface of storable models.
package io.realm;

public interface RealmModel {
}
