package com.ixderia.qiyu_service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Where a customer-service status-bar notification lands: it opens the conversation and closes.
 */
public class JumpServiceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, CommonServiceActivity.class);
        intent.putExtra("source", "notification");
        startActivity(intent);
        finish();
    }
}
