/*
 * A Realm row for one person who liked a feed item, holding their first name, last name and photo
 * path.
 */
package com.selvelor.selvelor_new.network.response;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class EventNewsFeedLikesDetailModel extends RealmObject {

    /**
     * As the primary key, PersonId allows only one stored row per person; saving another object
     * with the same id either clashes with the row or replaces it.
     */
    @PrimaryKey
    private int PersonId;
    private String FirstName;
    private String LastName;
    private String PhotoPath;

    public int getPersonId() {
        return PersonId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }
}
