/*
 * Drives the customer-service page as the Mine tab opens it. Login data reaches the service
 * through QiyuHelper.updateUserInfo. A bare activity calls openCommonService with the source
 * "C端-我的", and the intent it starts is built into CommonServiceActivity. The test then checks the
 * page's source line, the ConsultSource handed to the fragment in frg_container, and the unread
 * count.
 */
package com.ixderia.qiyu_service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixderia.qiyu_service.utils.QiyuHelper;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.biz.common.DUserInfo;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The customer-service conversation as the Mine tab opens it (QiyuHelper.openCommonService with its
 * source), after login told the service who the user is: the page shows the source and the user,
 * and opens the consultation from that source, which reads the waiting messages.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonServiceActivityTest {

    @Test
    public void opensTheConsultationFromWhereTheUserCame() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoMO login = new UserInfoMO();
        login.userId = 42;
        login.mobile = "13800000000";
        login.nickName = "Ann";
        // User info is pushed before the page opens, because the source line expects the mobile
        // 13800000000 rather than the nickname or id.
        QiyuHelper.updateUserInfo(app, new DUserInfo(login));
        // Two waiting messages are set so that the drop to zero at the end shows the consultation
        // read them.
        Unicorn.setUnreadCount(2);

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        QiyuHelper.openCommonService(mine, "C端-我的");
        // The intent is taken from the caller's shadow and built into the page, so the page sees
        // exactly the extras openCommonService put on it.
        Intent intent = shadowOf(mine).getNextStartedActivity();
        ActivityController<CommonServiceActivity> page = Robolectric.buildActivity(CommonServiceActivity.class, intent).setup();

        // The line joins the source and the mobile: "来自：" plus the source, then " 用户：" plus the
        // mobile.
        assertEquals("来自：C端-我的 用户：13800000000", ((TextView) page.get().findViewById(R.id.tv_source)).getText().toString());
        Fragment consultation = page.get().getSupportFragmentManager().findFragmentById(R.id.frg_container);
        // The fragment's arguments carry the source under ServiceMessageFragment.SOURCE, and its
        // title is the string passed to openCommonService.
        assertEquals("C端-我的", ((ConsultSource) consultation.requireArguments().getSerializable(ServiceMessageFragment.SOURCE)).title);
        assertEquals(0, Unicorn.getUnreadCount());
        // The page is destroyed so its lifecycle does not run on into later tests.
        page.pause().stop().destroy();
    }
}
