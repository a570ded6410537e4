/*
 * Holds only an integer StatusCode, read through its getter.
 */
package com.selvelor.selvelor_new.network.response;

public class ForgotPasswordModel {

    private int StatusCode;

    public int getStatusCode() {
        return StatusCode;
    }
}
