/*
 * Chat notification payload that aveChatView shows as sender and message.
 */
package com.miralio.models.chat;

import java.io.Serializable;

public class ChatNotificationModel implements Serializable {
    public String senderName;
    public String message;
}
