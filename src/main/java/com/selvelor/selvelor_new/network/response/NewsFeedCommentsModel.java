/*
 * A Realm row for one comment on a news feed post, keyed by PKNewsFeedCommentId, with the
 * commenter's id, name and photo path plus the date and comment text.
 */
package com.selvelor.selvelor_new.network.response;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NewsFeedCommentsModel extends RealmObject {

    /**
     * One row per comment id; PersonId is not a key, so one person may have many comment rows.
     */
    @PrimaryKey
    private int PKNewsFeedCommentId;
    private int PersonId;
    private String PersonName;
    private String PhotoPath;
    private String CommentedDate;
    private String Comment;

    public int getPKNewsFeedCommentId() {
        return PKNewsFeedCommentId;
    }

    public int getPersonId() {
        return PersonId;
    }

    public String getPersonName() {
        return PersonName;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public String getCommentedDate() {
        return CommentedDate;
    }

    public String getComment() {
        return Comment;
    }
}
