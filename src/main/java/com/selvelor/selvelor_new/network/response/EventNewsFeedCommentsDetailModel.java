/*
 * Holds one comment on a feed item: its id, the commenter's id, first and last name and photo
 * path, plus the date and message as strings. All fields are private with getters only, so code
 * outside the class can't change a filled object.
 */
package com.selvelor.selvelor_new.network.response;

public class EventNewsFeedCommentsDetailModel {

    private int PKInnerStatusId;
    private int PersonId;
    private String FirstName;
    private String LastName;
    private String PhotoPath;
    private String Date;
    private String Message;

    public int getPKInnerStatusId() {
        return PKInnerStatusId;
    }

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

    public String getDate() {
        return Date;
    }

    public String getMessage() {
        return Message;
    }
}
