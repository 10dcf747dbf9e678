package com.miralio.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/** The no-connection screen for the screen that could not be loaded. */
public class ConnectionRequired extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(com.deep.web00.R.string.no_connection);
        TextView message = new TextView(this);
        message.setText(getString(com.deep.web00.R.string.connection_required, getIntent().getStringExtra("screenId")));
        setContentView(message);
    }
}
