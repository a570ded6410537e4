package com.selvelor.selvelor_new.network.response;

/**
 * The answer to a privacy settings update: the settings as they now stand.
 */
public class EventLevelSettingsUpdateModel extends EventLevelSettingsModel {
}
