/*
 * Login-state event; UserHelper.logout posts it with a null screen ID.
 */
package com.miralio.models.events;

public class LoginEvent {
    public final String screenId;

    public LoginEvent(String screenId) {
        this.screenId = screenId;
    }
}
