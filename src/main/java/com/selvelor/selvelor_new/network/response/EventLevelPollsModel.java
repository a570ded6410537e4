/*
 * Carries both sides of a poll exchange: UserName, Password and ConferenceId can only be set,
 * while Question and Options can only be read. Each option gives its text and its vote count.
 */
package com.selvelor.selvelor_new.network.response;

import java.util.List;

public class EventLevelPollsModel {

    private String UserName;
    private String Password;
    private String ConferenceId;
    private String Question;
    private List<OptionsBean> Options;

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public void setConferenceId(String ConferenceId) {
        this.ConferenceId = ConferenceId;
    }

    public String getQuestion() {
        return Question;
    }

    /**
     * Null when no options were filled in; nothing here builds an empty list.
     */
    public List<OptionsBean> getOptions() {
        return Options;
    }

    public static class OptionsBean {

        private String OptionText;
        private int VotesCount;

        public String getOptionText() {
            return OptionText;
        }

        public int getVotesCount() {
            return VotesCount;
        }
    }
}
