package com.ixderia.qiyu_service;

import android.os.Bundle;
import android.widget.TextView;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.solnorio.android.ui.BaseEnjoyActivity;

/**
 * The customer-service conversation, opened from the app's help entries; the "source" extra says
 * which entry, and the consultation (the Qiyu SDK's conversation) tells the agent so.
 */
public class CommonServiceActivity extends BaseEnjoyActivity {

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.qiyu_common_service_activity);
        String source = getIntent().getStringExtra("source");
        YSFUserInfo userInfo = Unicorn.getUserInfo();
        TextView tvSource = findViewById(R.id.tv_source);
        tvSource.setText(getString(R.string.qiyu_common_service_source,
                source == null ? "" : source,
                userInfo == null || userInfo.userId == null ? "" : userInfo.userId));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frg_container, Unicorn.newServiceFragment(getString(R.string.qiyu_common_service_title),
                        new ConsultSource(null, source, null), null))
                .commit();
    }
}
