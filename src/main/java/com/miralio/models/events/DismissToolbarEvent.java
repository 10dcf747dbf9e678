/*
 * Event telling subscribers to hide the toolbar.
 */
package com.miralio.models.events;

public class DismissToolbarEvent {
}
