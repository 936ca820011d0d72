package com.ixderia.qiyu_service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.ixderia.qiyu_service.utils.QiyuHelper;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.biz.common.DUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The customer-service conversation as QiyuHelper.openCommonService opens it (the manifest's
 * CommonServiceActivity with the "source" extra), after login told the service who the user is.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonServiceActivityTest {

    @Test
    public void showsWhereTheUserCameFromAndWhoTheServiceKnows() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoMO login = new UserInfoMO();
        login.userId = 42;
        login.mobile = "13800000000";
        login.nickName = "Ann";
        QiyuHelper.updateUserInfo(app, new DUserInfo(login));

        Intent intent = new Intent().setComponent(new ComponentName(app, CommonServiceActivity.class)).putExtra("source", "我的");
        CommonServiceActivity act = Robolectric.buildActivity(CommonServiceActivity.class, intent).setup().get();

        assertEquals("来自：我的 用户：13800000000", ((TextView) act.findViewById(R.id.tv_source)).getText().toString());
    }
}
