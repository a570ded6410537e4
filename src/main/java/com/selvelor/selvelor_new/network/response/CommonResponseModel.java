/*
 * Holds a single true/false result; despite its name, ResponseCode is not numeric.
 */
package com.selvelor.selvelor_new.network.response;

public class CommonResponseModel {

    private boolean ResponseCode;

    public boolean isResponseCode() {
        return ResponseCode;
    }
}
