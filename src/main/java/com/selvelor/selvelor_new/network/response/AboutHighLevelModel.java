/*
 * Realm row keyed on WhiteLabelId, holding a banner and a description. The key has no getter, so
 * callers only read the two texts.
 */
package com.selvelor.selvelor_new.network.response;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AboutHighLevelModel extends RealmObject {

    @PrimaryKey
    private int WhiteLabelId;
    private String ItemBanner;
    private String ItemDescription;

    public String getItemBanner() {
        return ItemBanner;
    }

    public String getItemDescription() {
        return ItemDescription;
    }
}
