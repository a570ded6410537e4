/*
 * App-wide settings stored as a Realm row keyed on AppName: the version string, the social-login
 * and speaker-image switches, social account values and the home items.
 */
package com.selvelor.selvelor_new.network.response;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AppInfoModel extends RealmObject {

    @PrimaryKey
    private String AppName;
    private String AndroidVersion;
    private boolean IsSocialLogin;
    private boolean SpeakerImageShow;
    private String FaceBookId;
    private String TwitterId;
    private String TwitterUrl;
    // The home items; Realm keeps them as WhiteLabelItems rows of their own.
    private RealmList<WhiteLabelItems> WhiteLabelItems;

    /**
     * Sets the primary key. Realm does not allow changing it on an object already stored, so this
     * applies to an unmanaged copy.
     */
    public void setAppName(String AppName) {
        this.AppName = AppName;
    }

    public String getAndroidVersion() {
        return AndroidVersion;
    }

    public boolean isIsSocialLogin() {
        return IsSocialLogin;
    }

    public boolean isSpeakerImageShow() {
        return SpeakerImageShow;
    }

    public String getFaceBookId() {
        return FaceBookId;
    }

    public String getTwitterId() {
        return TwitterId;
    }

    public String getTwitterUrl() {
        return TwitterUrl;
    }
}
