/*
 * Declares an empty reply type for the add-person request, so Gson keeps none of the reply's
 * fields.
 */
package com.selvelor.selvelor_new.network.response;

public class UpdateProfileModel {
}
