/*
 * A Realm row for one person who liked a post, with name and photo path, keyed by PersonId so
 * there is one row per person, not one per like.
 */
package com.selvelor.selvelor_new.network.response;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NewsFeedLikeDetailsModel extends RealmObject {

    @PrimaryKey
    private int PersonId;
    private String PersonName;
    private String PhotoPath;

    public int getPersonId() {
        return PersonId;
    }

    public String getPersonName() {
        return PersonName;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }
}
