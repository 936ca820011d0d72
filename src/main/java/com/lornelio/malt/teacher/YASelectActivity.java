/*
 * Routing screen with no layout of its own. On start it reads TYPE and TYPE_DETAIL and launches
 * either the school picker (request 9) or the class picker (request 10). When the picker returns,
 * onActivityResult takes the chosen model under MODEL_KEY and sends it through initSchool or
 * initClass, which open the page matching TYPE_DETAIL. A cancelled pick, a missing model or any
 * other request code just finishes this screen.
 */
package com.lornelio.malt.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.publish.PublishStep1Act;
import com.lornelio.malt.ui.pickup.activity.YATransportationManagementActivity;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class YASelectActivity extends BaseEnjoyActivity {
    private static final String TAG = "YASelectActivity";
    /**
     * TYPE and TYPE_DETAIL are the intent extra keys; the remaining constants are the values this
     * class compares against them.
     */
    public static final String TYPE = "TYPE";
    public static final String TYPE_DETAIL = "TYPE_DETAIL";
    public static final String SCHOOL_TYPE = "SCHOOL_TYPE";
    public static final String CLASS_TYPE = "CLASS_TYPE";
    public static final String HOME_PAGE = "HOME_PAGE";
    public static final String ENROLLMENT_MANAGER = "ENROLLMENT_MANAGER";
    public static final String GROWTH_ALBUM = "GROWTH_ALBUM";
    public static final String TRANSFER_MANAGER = "TRANSFER_MANAGER";
    private String mType;
    private String mTypeDetail;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mType = getIntent().getStringExtra(TYPE);
        mTypeDetail = getIntent().getStringExtra(TYPE_DETAIL);
        onInitSwitch();
    }

    private void onInitSwitch() {
        Bundle bundle = new Bundle();
        // TYPE chooses which picker to open; TYPE_DETAIL decides here only which school list is
        // used.
        switch (mType) {
            case SCHOOL_TYPE://选择学校
                switch (mTypeDetail) {//跳转具体页面
                    case TRANSFER_MANAGER:
                        // The transfer flow uses its own school list but the same request code 9,
                        // so its result goes through the same initSchool path.
                        TransferSchoolListAct.onSelectTitleSchool(this, QueryLimits.ERROR_CODE_SECOND, 9);
                        break;
                    default:
                        bundle.putString("TITLE", getString(R.string.choose_school_title));
                        RouteUtils.startActivityForResult(this, SchoolListAct.class, bundle, 9);
                        break;
                }
                break;
            case CLASS_TYPE://选择班级
                bundle.putString("TITLE", getString(R.string.choose_class_title));
                // The class picker's result comes back under request code 10 and is passed to
                // initClass.
                RouteUtils.startActivityForResult(this, PublishStep1Act.class, bundle, 10);
                break;
            // An unknown TYPE launches nothing, and the screen stays open.
            default:
                break;
        }
    }

    /**
     * 初始化班级
     */
    private void initClass(OrganizationDTO model) {
        // Only GROWTH_ALBUM is handled; any other detail does nothing, and the activity is not
        // finished.
        switch (mTypeDetail) {
            case GROWTH_ALBUM://生长档案
                Intent intentManage = new Intent(this, MaltWebToolbarAct.class);
                // The album page URL ends with the selected organization's id.
                intentManage.putExtra("url_key", ApiUrls.getMobileUrl() + "/timeline/album/index/" + model.id);
                RouteUtils.safeStartActivity(this, intentManage);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化学校
     */
    private void initSchool(SchoolVO model) {
        // schoolId is used when it is positive, otherwise id; for example, schoolId 0 with id 42
        // gives 42.
        long schoolId = model.schoolId > 0 ? model.schoolId : model.id;
        switch (mTypeDetail) {
            case HOME_PAGE://首页
                Intent intent = new Intent(this, MaltWebToolbarAct.class);
                intent.putExtra("url_key", ApiUrls.getMobileUrl() + "/brands/school/home/" + schoolId);
                RouteUtils.safeStartActivity(this, intent);
                finish();
                break;
            case ENROLLMENT_MANAGER://招生管理
                Intent intentManage = new Intent(this, MaltWebToolbarAct.class);
                intentManage.putExtra("url_key", ApiUrls.getMobileUrl() + "/brands/enrolling/manage/" + schoolId);
                // The page is started for a result, but this activity finishes right away, so
                // request 600 is never handled here.
                startActivityForResult(intentManage, 600);
                finish();
                break;
            case TRANSFER_MANAGER://接送管理
                onGoToManager(model);
                break;
            default:
                break;
        }
    }

    /**
     * 接送管理
     */
    private void onGoToManager(SchoolVO model) {
        if (model != null) {
            // A school with an app QR code opens the native transport screen with the whole model
            // as an extra; otherwise the web transfer page opens, keyed by model.schoolId.
            if (model.hasAppQrCode()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("school_model_key", model);
                RouteUtils.startActivity(this, YATransportationManagementActivity.class, bundle);
                finish();
            } else {
                Intent intent = new Intent(this, MaltWebToolbarAct.class);
                intent.putExtra("url_key", ApiUrls.getMobileUrl() + "/bonus/transfer/index/" + model.schoolId);
                startActivityForResult(intent, 600);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers return their choice under MODEL_KEY; a null intent or a null model closes
        // this screen.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            SchoolVO model = null;
            if (data != null) {
                model = (SchoolVO) data.getSerializableExtra("MODEL_KEY");
            }
            if (model != null) {
                initSchool(model);
            } else {
                finish();
            }
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            OrganizationDTO model = null;
            if (data != null) {
                model = (OrganizationDTO) data.getSerializableExtra("MODEL_KEY");
            }
            if (model != null) {
                initClass(model);
            } else {
                finish();
            }
        } else {
            // Any cancelled result, or an unexpected request code, ends the flow.
            finish();
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        // No toolbar title is supplied.
        return null;
    }
}
