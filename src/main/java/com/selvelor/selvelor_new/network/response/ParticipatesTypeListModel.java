/*
 * Holds one participation type name and its Count, which the participation-types request returns
 * as a list.
 */
package com.selvelor.selvelor_new.network.response;

public class ParticipatesTypeListModel {

    private String ParticipationName;
    private int Count;

    public String getParticipationName() {
        return ParticipationName;
    }

    public int getCount() {
        return Count;
    }
}
