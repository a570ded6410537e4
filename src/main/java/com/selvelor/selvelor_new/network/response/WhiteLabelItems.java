/*
 * Holds one white-label item as a Realm row keyed by WhiteLabelItemId, with its type and title
 * strings exposed read-only.
 */
package com.selvelor.selvelor_new.network.response;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class WhiteLabelItems extends RealmObject {

    @PrimaryKey
    private int WhiteLabelItemId;
    private String ItemType;
    private String ItemTitle;

    public int getWhiteLabelItemId() {
        return WhiteLabelItemId;
    }

    public String getItemType() {
        return ItemType;
    }

    public String getItemTitle() {
        return ItemTitle;
    }
}
