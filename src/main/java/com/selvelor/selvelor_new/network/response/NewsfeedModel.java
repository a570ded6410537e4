/*
 * Declares a Realm model class with no fields or methods of its own.
 */
package com.selvelor.selvelor_new.network.response;

import io.realm.RealmObject;

public class NewsfeedModel extends RealmObject {
}
