/*
 * Holds one white-label news feed post as a Realm object that can also be passed between Android
 * components in a Parcel. Gson fills it by field name when a request such as the single post
 * request returns this type. The Parcel constructor and writeToParcel form a matched pair, and
 * CREATOR calls that constructor to rebuild a post. Identity, author and media fields have getters
 * only. The message, the like and comment flags and both counters also have setters, so a loaded
 * post can be changed in place.
 */
package com.selvelor.selvelor_new.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NewsFeedListModel extends RealmObject implements Parcelable {

    /**
     * Android calls this to rebuild a post from a Parcel; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<NewsFeedListModel> CREATOR = new Creator<NewsFeedListModel>() {
        @Override
        public NewsFeedListModel createFromParcel(Parcel in) {
            return new NewsFeedListModel(in);
        }

        @Override
        public NewsFeedListModel[] newArray(int size) {
            return new NewsFeedListModel[size];
        }
    };

    /**
     * Realm keys rows on this id, so two posts with the same id cannot be stored as separate rows.
     */
    @PrimaryKey
    private int PKWhiteLabelNewsFeedId;
    private int PersonId;
    private String PersonLogo;
    private String PersonName;
    private String PostedDate;
    private String Message;
    private String PhotoPath;
    private boolean IsPicture;
    private String VideoUrl;
    private boolean IsVideo;
    private boolean IsFeedLiked;
    private boolean IsFeedCommented;
    private int LikesCount;
    private int CommentCount;

    public NewsFeedListModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: two ints, five strings with
     * the picture flag between PhotoPath and VideoUrl, three more flags, then the two counters.
     */
    protected NewsFeedListModel(Parcel in) {
        PKWhiteLabelNewsFeedId = in.readInt();
        PersonId = in.readInt();
        PersonLogo = in.readString();
        PersonName = in.readString();
        PostedDate = in.readString();
        Message = in.readString();
        PhotoPath = in.readString();
        // Each boolean travels as one byte: 1 is written for true and 0 for false, and any
        // non-zero byte reads back as true.
        IsPicture = in.readByte() != 0;
        VideoUrl = in.readString();
        IsVideo = in.readByte() != 0;
        IsFeedLiked = in.readByte() != 0;
        IsFeedCommented = in.readByte() != 0;
        LikesCount = in.readInt();
        CommentCount = in.readInt();
    }

    public int getPKWhiteLabelNewsFeedId() {
        return PKWhiteLabelNewsFeedId;
    }

    public int getPersonId() {
        return PersonId;
    }

    public String getPersonLogo() {
        return PersonLogo;
    }

    public String getPersonName() {
        return PersonName;
    }

    public String getPostedDate() {
        return PostedDate;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * On an object that Realm manages, this setter and the ones below must run inside a write
     * transaction.
     */
    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public boolean isIsPicture() {
        return IsPicture;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public boolean isIsVideo() {
        return IsVideo;
    }

    public boolean isIsFeedLiked() {
        return IsFeedLiked;
    }

    public void setIsFeedLiked(boolean IsFeedLiked) {
        this.IsFeedLiked = IsFeedLiked;
    }

    public boolean isIsFeedCommented() {
        return IsFeedCommented;
    }

    public void setIsFeedCommented(boolean IsFeedCommented) {
        this.IsFeedCommented = IsFeedCommented;
    }

    public int getLikesCount() {
        return LikesCount;
    }

    public void setLikesCount(int LikesCount) {
        this.LikesCount = LikesCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must mirror the Parcel constructor field for field. A field added to one side and
     * not at the same place in the other shifts every later value into the wrong field. Null
     * strings round-trip as null through writeString and readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PKWhiteLabelNewsFeedId);
        dest.writeInt(PersonId);
        dest.writeString(PersonLogo);
        dest.writeString(PersonName);
        dest.writeString(PostedDate);
        dest.writeString(Message);
        dest.writeString(PhotoPath);
        dest.writeByte((byte) (IsPicture ? 1 : 0));
        dest.writeString(VideoUrl);
        dest.writeByte((byte) (IsVideo ? 1 : 0));
        dest.writeByte((byte) (IsFeedLiked ? 1 : 0));
        dest.writeByte((byte) (IsFeedCommented ? 1 : 0));
        dest.writeInt(LikesCount);
        dest.writeInt(CommentCount);
    }
}
