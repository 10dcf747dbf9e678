/*
 * Offers a one-button purchase for the screen named in the intent. On success it broadcasts the
 * screen ID over EventBus and closes.
 */
package com.miralio.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.Toast;

import com.miralio.models.events.InAppPurchaseSuccessEvent;

import org.greenrobot.eventbus.EventBus;

import standin.Billing;

public class InAppPurchaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String screenId = getIntent().getStringExtra("screenId");
        Button buy = new Button(this);
        buy.setText(getString(com.deep.web00.R.string.buy, getIntent().getStringExtra("screenType")));
        buy.setOnClickListener(v -> {
            // Billing.purchase runs on the click's UI thread, and its boolean decides the outcome.
            // Subscribers to InAppPurchaseSuccessEvent learn which screen was bought before finish
            // closes this screen.
            if (Billing.purchase(screenId)) {
                EventBus.getDefault().post(new InAppPurchaseSuccessEvent(screenId));
                finish();
            } else {
                Toast.makeText(this, com.deep.web00.R.string.not_paid, Toast.LENGTH_SHORT).show();
            }
        });
        setContentView(buy);
    }
}
