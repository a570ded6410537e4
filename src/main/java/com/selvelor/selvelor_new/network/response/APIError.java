/*
 * Carries an error message; message() and toString() both return that same field.
 */
package com.selvelor.selvelor_new.network.response;

public class APIError {

    private String message;

    public String message() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
