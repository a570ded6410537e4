/*
 * Holds one news-feed page for an event and lets it travel between Android components as a Parcel.
 * The page is a list of feed items plus a block of posting permissions. Each of the three classes
 * writes its fields in a fixed order in writeToParcel and reads them back in the same order in its
 * Parcel constructor, which its CREATOR calls. The outer class passes the list and the settings to
 * the nested classes' own CREATOR and writeToParcel. A few setters on feed items let the message,
 * like and comment state change after the object is built.
 */
package com.selvelor.selvelor_new.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EventLevelNewsFeedModel implements Parcelable {

    /**
     * Android rebuilds the object through a public static field with exactly this name, so
     * renaming it breaks unparcelling.
     */
    public static final Creator<EventLevelNewsFeedModel> CREATOR = new Creator<EventLevelNewsFeedModel>() {
        @Override
        public EventLevelNewsFeedModel createFromParcel(Parcel in) {
            return new EventLevelNewsFeedModel(in);
        }

        @Override
        public EventLevelNewsFeedModel[] newArray(int size) {
            return new EventLevelNewsFeedModel[size];
        }
    };

    /**
     * May be null; writeTypedList records a null list and createTypedArrayList gives null back, so
     * null survives parcelling rather than turning into an empty list.
     */
    private List<ServiceFeedsBean> ServiceFeeds;
    private FeedsSettingsBean FeedsSettings;

    /**
     * Leaves both fields null; in the code here only the Parcel constructor assigns them.
     */
    public EventLevelNewsFeedModel() {
    }

    /**
     * Reads the list first and the settings second, the same order writeToParcel uses; changing
     * the order on one side only would misread the data.
     */
    protected EventLevelNewsFeedModel(Parcel in) {
        ServiceFeeds = in.createTypedArrayList(ServiceFeedsBean.CREATOR);
        // The class loader lets the Parcel find FeedsSettingsBean's CREATOR; a null written by
        // writeParcelable comes back as null.
        FeedsSettings = in.readParcelable(FeedsSettingsBean.class.getClassLoader());
    }

    public List<ServiceFeedsBean> getServiceFeeds() {
        return ServiceFeeds;
    }

    public FeedsSettingsBean getFeedsSettings() {
        return FeedsSettings;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(ServiceFeeds);
        // The flags are passed on so the settings bean is written in the same mode as its parent.
        dest.writeParcelable(FeedsSettings, flags);
    }

    /**
     * One feed item: who posted it, its text, photo or video link, liked and commented flags and
     * their counts, parcelled as a flat sequence of values.
     */
    public static class ServiceFeedsBean implements Parcelable {

        public static final Creator<ServiceFeedsBean> CREATOR = new Creator<ServiceFeedsBean>() {
            @Override
            public ServiceFeedsBean createFromParcel(Parcel in) {
                return new ServiceFeedsBean(in);
            }

            @Override
            public ServiceFeedsBean[] newArray(int size) {
                return new ServiceFeedsBean[size];
            }
        };

        private int StatusId;
        private int PersonId;
        private String PersonPhotoPath;
        private String FullName;
        private String Date;
        private String Message;
        private String PhotoPath;
        private boolean IsPhotoUpdate;
        private String YouTubeUrl;
        private boolean IsVideoUpdate;
        private boolean IsFeedLiked;
        private boolean IsFeedCommented;
        private int LikesCount;
        private int CommentsCount;

        /**
         * Leaves every field at its default: 0, false or null.
         */
        public ServiceFeedsBean() {
        }

        /**
         * Reads 14 values in exactly the order writeToParcel writes them, so a new field must be
         * added at the same position on both sides. Each boolean arrives as one byte, and any
         * nonzero byte reads as true.
         */
        protected ServiceFeedsBean(Parcel in) {
            StatusId = in.readInt();
            PersonId = in.readInt();
            PersonPhotoPath = in.readString();
            FullName = in.readString();
            Date = in.readString();
            Message = in.readString();
            PhotoPath = in.readString();
            IsPhotoUpdate = in.readByte() != 0;
            YouTubeUrl = in.readString();
            IsVideoUpdate = in.readByte() != 0;
            IsFeedLiked = in.readByte() != 0;
            IsFeedCommented = in.readByte() != 0;
            LikesCount = in.readInt();
            CommentsCount = in.readInt();
        }

        public int getStatusId() {
            return StatusId;
        }

        public int getPersonId() {
            return PersonId;
        }

        public String getPersonPhotoPath() {
            return PersonPhotoPath;
        }

        public String getFullName() {
            return FullName;
        }

        public String getDate() {
            return Date;
        }

        public String getMessage() {
            return Message;
        }

        /**
         * One of the few mutable fields; a change made here is what the next writeToParcel writes.
         */
        public void setMessage(String Message) {
            this.Message = Message;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public boolean isIsPhotoUpdate() {
            return IsPhotoUpdate;
        }

        public String getYouTubeUrl() {
            return YouTubeUrl;
        }

        public boolean isIsVideoUpdate() {
            return IsVideoUpdate;
        }

        public boolean isIsFeedLiked() {
            return IsFeedLiked;
        }

        /**
         * The like flag and LikesCount have separate setters, so nothing keeps them in step; a
         * caller toggling a like must update both.
         */
        public void setIsFeedLiked(boolean IsFeedLiked) {
            this.IsFeedLiked = IsFeedLiked;
        }

        public boolean isIsFeedCommented() {
            return IsFeedCommented;
        }

        /**
         * As with likes, IsFeedCommented and CommentsCount are set separately and must be changed
         * together by the caller.
         */
        public void setIsFeedCommented(boolean IsFeedCommented) {
            this.IsFeedCommented = IsFeedCommented;
        }

        public int getLikesCount() {
            return LikesCount;
        }

        public void setLikesCount(int LikesCount) {
            this.LikesCount = LikesCount;
        }

        public int getCommentsCount() {
            return CommentsCount;
        }

        public void setCommentsCount(int CommentsCount) {
            this.CommentsCount = CommentsCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(StatusId);
            dest.writeInt(PersonId);
            dest.writeString(PersonPhotoPath);
            dest.writeString(FullName);
            dest.writeString(Date);
            dest.writeString(Message);
            dest.writeString(PhotoPath);
            // true is written as byte 1 and false as byte 0; the constructor turns them back into
            // booleans with != 0.
            dest.writeByte((byte) (IsPhotoUpdate ? 1 : 0));
            dest.writeString(YouTubeUrl);
            dest.writeByte((byte) (IsVideoUpdate ? 1 : 0));
            dest.writeByte((byte) (IsFeedLiked ? 1 : 0));
            dest.writeByte((byte) (IsFeedCommented ? 1 : 0));
            dest.writeInt(LikesCount);
            dest.writeInt(CommentsCount);
        }
    }

    /**
     * Three permission flags for the feed, parcelled as three bytes in the order photo, video,
     * message.
     */
    public static class FeedsSettingsBean implements Parcelable {

        public static final Creator<FeedsSettingsBean> CREATOR = new Creator<FeedsSettingsBean>() {
            @Override
            public FeedsSettingsBean createFromParcel(Parcel in) {
                return new FeedsSettingsBean(in);
            }

            @Override
            public FeedsSettingsBean[] newArray(int size) {
                return new FeedsSettingsBean[size];
            }
        };

        private boolean CanUploadPhoto;
        private boolean CanUploadVideo;
        private boolean CanMessage;

        public FeedsSettingsBean() {
        }

        /**
         * Reads the three bytes back in the order they were written; for example, bytes 1, 0, 1
         * give photo true, video false, message true.
         */
        protected FeedsSettingsBean(Parcel in) {
            CanUploadPhoto = in.readByte() != 0;
            CanUploadVideo = in.readByte() != 0;
            CanMessage = in.readByte() != 0;
        }

        public boolean isCanUploadPhoto() {
            return CanUploadPhoto;
        }

        public boolean isCanUploadVideo() {
            return CanUploadVideo;
        }

        public boolean isCanMessage() {
            return CanMessage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (CanUploadPhoto ? 1 : 0));
            dest.writeByte((byte) (CanUploadVideo ? 1 : 0));
            dest.writeByte((byte) (CanMessage ? 1 : 0));
        }
    }
}
