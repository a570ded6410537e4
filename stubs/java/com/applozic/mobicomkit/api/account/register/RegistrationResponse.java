// Stand-in for the Applozic chat SDK's com.applozic.mobicomkit.api.account.register.RegistrationResponse.
package com.applozic.mobicomkit.api.account.register;

public class RegistrationResponse {
    private final String message;

    public RegistrationResponse(String message) {
        this.message = message;
    }
}
