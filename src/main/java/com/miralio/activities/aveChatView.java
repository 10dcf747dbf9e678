/*
 * Displays one chat notification from the intent as "sender: message" text.
 */
package com.miralio.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.miralio.models.chat.ChatNotificationModel;

public class aveChatView extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(com.deep.web00.R.string.chat);
        // The intent must carry a ChatNotificationModel under this key. Without it, chat is null
        // and the setText line below throws NullPointerException.
        ChatNotificationModel chat = (ChatNotificationModel) getIntent().getSerializableExtra("Chat_Notification_Model");
        TextView message = new TextView(this);
        message.setText(chat.senderName + ": " + chat.message);
        setContentView(message);
    }
}
