/*
 * Fills the school and class creation forms on served school data. Each form row starts a picker
 * or input screen. The test opens that screen, acts in it, delivers its result to the form through
 * receiveResult, and checks what the form shows. The last test builds the school and location the
 * form would pass on and runs the creation settings screen with the agreement unticked and then
 * ticked. It then checks that the new school's settings and class form know it. Two private
 * helpers find views by their text.
 */
package com.lornelio.malt.teacher;

import static com.lornelio.malt.ui.UserScreens.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolLocationMO;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.UserScreens;
import com.lornelio.malt.ui.baby.YAChooseTeacherActivity;
import com.lornelio.malt.ui.baby.YASchoolCreateSettingActivity;
import com.lornelio.malt.ui.baby.YASchoolSettingActivity;
import com.lornelio.malt.ui.common.SelectCareerAct;
import com.lornelio.malt.ui.location.YASchoolAddressActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Creating a school or a class: the career, region and address that fill the school form; the class form's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YACreateSchoolActivityTest {

    @ClassRule
    public static final UserScreens.Served server = new UserScreens.Served("src/test/resources/server-school");
    @Rule
    public final UserScreens screens = new UserScreens();

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void thePickedCareerFillsTheForm() throws Exception {
        YACreateSchoolActivity form = screens.open(new Intent(RuntimeEnvironment.getApplication(), YACreateSchoolActivity.class));
        form.findViewById(R.id.ll_career).performClick();
        // Peeking leaves the intent queued for screens.next, while this reference is kept to
        // deliver the picker's result.
        Intent pick = shadowOf(form).peekNextStartedActivity();
        SelectCareerAct careers = screens.next(form);
        assertTrue(seen(careers), seen(careers).contains("园长"));

        RecyclerView rows = careers.findViewById(R.id.recycler_view);
        // Every row is checked, and any whose first text is 园长 is tapped. A row that is not bound
        // would give a null holder here.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (text(rows.findViewHolderForAdapterPosition(i).itemView).equals("园长")) UserScreens.tapRow(rows, i);
        }
        // Picking a row finishes the picker, with the choice in its result intent.
        assertTrue(careers.isFinishing());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(careers).getResultIntent());
        assertEquals("园长", ((TextView) form.findViewById(R.id.tv_career)).getText().toString());
    }

    @Test
    public void thePickedRegionAndTheTypedAddressFillTheForm() throws Exception {
        YACreateSchoolActivity form = screens.open(new Intent(RuntimeEnvironment.getApplication(), YACreateSchoolActivity.class));
        form.findViewById(R.id.ll_select_address).performClick();
        Intent pick = shadowOf(form).peekNextStartedActivity();
        YASchoolAddressActivity address = screens.next(form);
        // The area row starts empty and shows only its hint.
        assertEquals("所在地区", ((TextView) address.findViewById(R.id.tv_area)).getHint().toString());
        View region = address.findViewById(R.id.ll_agea);
        // The lambda taps and then reports whether a dialog is showing, so the tap repeats until
        // the region data has arrived.
        UserScreens.waitUntil(() -> { // a tap before the region list has loaded only loads it again
            region.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog wheels = ShadowDialog.getLatestDialog();
        assertTrue("the region row opened no wheel", wheels != null && wheels.isShowing());
        // OK keeps the wheels' preset selection, which the area row shows as province, city and
        // district joined without separators.
        tapIn(wheels.getWindow().getDecorView(), "OK");
        assertEquals("浙江省杭州市上城区", ((TextView) address.findViewById(R.id.tv_area)).getText().toString());

        address.findViewById(R.id.ll_address).performClick();
        Intent input = shadowOf(address).peekNextStartedActivity();
        YAInputDataActivity street = screens.next(address);
        ((EditText) street.findViewById(R.id.et_data)).setText("8 Garden Road");
        Screens.tap(street, "保存"); // the title bar's 保存
        shadowOf(address).receiveResult(input, Activity.RESULT_OK, shadowOf(street).getResultIntent());
        // 确定 finishes the address screen with the area and the street in its result.
        Screens.tap(address, "确定"); // the title bar's 确定
        assertTrue(address.isFinishing());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        // The form shows the area text followed directly by the typed street, with no separator.
        assertEquals("浙江省杭州市上城区8 Garden Road", ((TextView) form.findViewById(R.id.tv_select_address)).getText().toString());
    }

    @Test
    public void theClassFormNamesItsRowsAndTakesTheTeachersPicked() throws Exception {
        // Opened by deep link, with the school id and the URL-encoded name (%20 for the space) in
        // the query.
        Activity form = Screens.link("maltbabyb://ixderia_b/school/gradeCreate?schoolId=501&schoolName=Sunflower%20Kindergarten");
        Screens.assertShows(form, "Sunflower Kindergarten", "上传班徽", "选择老师", "创建班级群聊", "确定");
        // The class name field is empty, so only its hint is checked.
        assertEquals("班级名称", ((TextView) form.findViewById(R.id.et_grade)).getHint().toString());
        Screens.tap(form, "上传班徽");
        // Only the target class of the emblem picker is checked. Getting the intent removes it
        // from the queue, so it cannot be mistaken for the next screen.
        assertEquals(YAClassEmblemActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        Screens.tap(form, "选择老师");
        // Peek, then get: the peeked intent is kept for delivering the result, while get consumes
        // it to open the teacher picker.
        Intent pick = shadowOf(form).peekNextStartedActivity();
        YAChooseTeacherActivity teachers = Screens.open(shadowOf(form).getNextStartedActivity());
        Screens.assertShows(teachers, "Zhang Hua(Mr Zhang)", "Li Mei(Ms Li)", "确定");
        Screens.tap(teachers, "Zhang Hua(Mr Zhang)");
        Screens.tap(teachers, "确定");
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(teachers).getResultIntent());
        // With one teacher ticked, the form shows the count 1人.
        Screens.assertShows(form, "1人");
    }

    @Test
    public void theSettingsAfterTheFormCreateTheSchoolOnceTheAgreementIsTicked() throws Exception {
        // The school and location are built by hand, as the form would build them once its rows
        // are filled.
        SchoolMO school = new SchoolMO();
        school.name = "Rainbow Kindergarten";
        school.avatar = "http://localhost/media/emblem-sun.png";
        school.type = "KINDERGARTEN";
        school.subType = "KINDERGARTEN";
        school.relation = "HEADMASTER";
        school.relationName = "园长";
        SchoolLocationMO location = new SchoolLocationMO();
        location.province = "江苏省";
        location.city = "苏州市";
        location.area = "吴中区";
        location.address = "88 Zhongshan Road";
        // what the form's 创建 starts once its rows are filled
        Activity settings = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YASchoolCreateSettingActivity.class)
                .putExtra("school_model_key", (java.io.Serializable) school).putExtra("LOCATION", location));
        Screens.assertShows(settings, "学校设置", "同意授权", "创建学校");
        // Given the outcome below, this first tap leaves the agreement unticked, and the second
        // tap ticks it.
        Screens.tap(settings, R.id.iv_choose);
        Screens.tap(settings, "创建学校");
        // While unticked, creation is refused with a toast and the screen stays open.
        assertEquals("请同意授权再创建学校", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());

        Screens.tap(settings, R.id.iv_choose);
        Screens.tap(settings, "创建学校");
        // waitFor's result is asserted, so the test fails if the screen never finishes.
        assertTrue(Screens.waitFor(settings::isFinishing));
        assertEquals("创建成功~", ShadowToast.getTextOfLatestToast());

        // its pages, opened with its id (the server's first new one; the create answers none), know its creator as its
        // admin: its settings list the admin's rows and its switches, and the class form presets it
        SchoolVO created = new SchoolVO(10001);
        // 10001 must match the id the served data gives its first new school. Both id fields are
        // set to it.
        created.schoolId = 10001;
        Activity own = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YASchoolSettingActivity.class)
                .putExtra("school_model_key", created));
        UserScreens.waitUntil(() -> seen(own).contains("Notice messages"));
        // The whole seen text is compared, so any added, missing or reordered row fails here. Each
        // text is followed by a line break.
        assertEquals("学校信息\n绑定机构\nClass feeds\nWho can see the class feeds\nNotice messages\nPush me the school's notices\n"
                + "删除学校\n退出学校\n", seen(own));
        // The class form, opened for the new school's id, must show its name.
        Activity classForm = Screens.link("maltbabyb://ixderia_b/school/gradeCreate?schoolId=10001&schoolName=Rainbow%20Kindergarten");
        Screens.assertShows(classForm, "Rainbow Kindergarten");
    }

    /**
     * Clicks every matching TextView found depth first, not only the first one.
     */
    private static void tapIn(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tapIn(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /**
     * Goes down through each group's first child until it reaches a TextView and returns that
     * text. A childless group or any other view gives an empty string, so career rows are matched
     * by their first text only.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) return text(((ViewGroup) view).getChildAt(0));
        return "";
    }
}
