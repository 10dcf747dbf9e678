/*
 * Profile screen whose onCreate sets the window title from a string resource and sets no content
 * view.
 */
package com.miralio.activities.user;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class UserUpdateActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(com.deep.web00.R.string.profile);
    }
}
