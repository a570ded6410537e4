/*
 * Holds four read-only flags saying whether meeting requests, meeting emails, messages and message
 * emails are received. There are no setters, and EventLevelSettingsUpdateModel reuses these same
 * fields by extending this class.
 */
package com.selvelor.selvelor_new.network.response;

public class EventLevelSettingsModel {

    private boolean ReceiveMeetingRequests;
    private boolean ReceiveMeetingEmails;
    private boolean ReceiveMessages;
    private boolean ReceiveMessageEmails;

    public boolean isReceiveMeetingRequests() {
        return ReceiveMeetingRequests;
    }

    public boolean isReceiveMeetingEmails() {
        return ReceiveMeetingEmails;
    }

    public boolean isReceiveMessages() {
        return ReceiveMessages;
    }

    public boolean isReceiveMessageEmails() {
        return ReceiveMessageEmails;
    }
}
