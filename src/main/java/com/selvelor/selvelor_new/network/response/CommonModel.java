/*
 * Holds a single message string, with no way to set it from this class.
 */
package com.selvelor.selvelor_new.network.response;

public class CommonModel {

    private String Message;

    public String getMessage() {
        return Message;
    }
}
