/*
 * Event carrying a user's new name and profile image URL, for subscribers to display.
 */
package com.miralio.models.events;

public class ProfileUpdateEvent {
    private final String userName;
    private final String profileImageURL;

    public ProfileUpdateEvent(String userName, String profileImageURL) {
        this.userName = userName;
        this.profileImageURL = profileImageURL;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }
}
