/*
 * Carries a meeting slot exchange: UserName, Password, ConferenceId and SlotDate can only be set,
 * while SlotData can only be read. Each slot gives an id, a room name and a time string.
 */
package com.selvelor.selvelor_new.network.response;

import java.util.List;

public class MeetingSlotsModel {

    private String UserName;
    private String Password;
    private String ConferenceId;
    private String SlotDate;
    private List<SlotDataBean> SlotData;

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public void setConferenceId(String ConferenceId) {
        this.ConferenceId = ConferenceId;
    }

    public void setSlotDate(String SlotDate) {
        this.SlotDate = SlotDate;
    }

    public List<SlotDataBean> getSlotData() {
        return SlotData;
    }

    /**
     * One slot; its time is an unparsed string, and SlotId is its only numeric field.
     */
    public static class SlotDataBean {

        private int SlotId;
        private String RoomName;
        private String SlotTime;

        public int getSlotId() {
            return SlotId;
        }

        public String getRoomName() {
            return RoomName;
        }

        public String getSlotTime() {
            return SlotTime;
        }
    }
}
