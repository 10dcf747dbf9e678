/*
 * Event carrying the ID of a screen whose purchase succeeded.
 */
package com.miralio.models.events;

public class InAppPurchaseSuccessEvent {
    public final String screenId;

    public InAppPurchaseSuccessEvent(String screenId) {
        this.screenId = screenId;
    }
}
