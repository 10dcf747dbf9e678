/*
 * Shows one text view whose message is formatted with the screen ID passed in the intent.
 */
package com.miralio.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class ConnectionRequired extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        // If the "screenId" extra is missing, getStringExtra returns null, and the message shows
        // the text null in its place.
        message.setText(getString(com.deep.web00.R.string.connection_required, getIntent().getStringExtra("screenId")));
        setContentView(message);
    }
}
