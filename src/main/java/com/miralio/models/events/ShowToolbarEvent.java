/*
 * Event telling subscribers to show the toolbar again.
 */
package com.miralio.models.events;

public class ShowToolbarEvent {
}
