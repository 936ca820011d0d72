/*
 * Lists institutions and schools for a selection dialog and marks the entry that was selected. The
 * constructor records the selection's type and id. Each bind hides the check mark, then shows it
 * only where both the type and the id match. Institutions also show an extra label, and each kind
 * gets its own limit on name width.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HomeBIndexMO;
import com.lornelio.malt.api.model.InstitutionVO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.ui.baby.DisplayUtils;
import com.lornelio.malt.ui.im.utils.DimenUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class SelectDialogAdapter extends BaseSimpleAdapter<HomeBIndexMO,BaseViewHolder> {


    /**
     * The id of the selected entry. It stays 0 when the selection's type is neither 1 nor 2.
     */
    private long selectId;

    private int selectType;

    /**
     * The selection must be non-null, and for type 1 or 2 its institution or school object must be
     * present.
     */
    public SelectDialogAdapter(Context context, int layoutResId, @Nullable List<HomeBIndexMO> data,HomeBIndexMO selectId) {
        super(context, layoutResId, data);
        this.selectType = selectId.getType();
        if(selectId.getType() == 1){
            this.selectId = selectId.getInstitutionVO().id;
        }else if(selectId.getType() == 2){
            this.selectId = selectId.getSchoolVO().id;
        }
    }

    @Override
    protected void bindView(BaseViewHolder helper, HomeBIndexMO item) {
        TextView tvOrganization = helper.getView(R.id.tv_institution);
        // The check is hidden first so a recycled row loses an earlier mark. The setters below
        // show it again only for the selected entry.
        helper.getView(R.id.iv_check).setVisibility(View.GONE);
        // Type 1 is bound as an institution; every other type is bound as a school.
        if (item.getType() == 1) {
            tvOrganization.setVisibility(View.VISIBLE);
            InstitutionVO institutionVO = item.getInstitutionVO();
            setInstitutionData(helper, institutionVO);

        } else {
            tvOrganization.setVisibility(View.GONE);
            SchoolVO schoolVO = item.getSchoolVO();
            setSchoolData(helper, schoolVO);

        }
    }

    private void setSchoolData(BaseViewHolder helper, SchoolVO schoolVO) {
        // Ids are compared together with the selected type, so a school and an institution sharing
        // an id are not both checked.
        if(selectType == 2 && schoolVO.id == selectId){
            helper.getView(R.id.iv_check).setVisibility(View.VISIBLE);
        }
        TextView tvOrgName = helper.getView(R.id.tv_name);
        // The name width is screen width minus 120dp here and minus 88dp for institutions. For
        // example, on a 1080px screen at 3x density a school name gets at most 720px and an
        // institution name 816px.
        int mWidth = DisplayUtils.getScreenWidth(mContext) - DimenUtils.dpToPx(120);
        tvOrgName.setMaxWidth(mWidth);
        helper.setText(R.id.tv_name, schoolVO.name);
        ImageBindingUtils.loadAvatar((ImageView) helper.getView(R.id.iv_org_icon), schoolVO.avatar);
    }

    private void setInstitutionData(BaseViewHolder helper, InstitutionVO institutionVO) {

        if(selectType == 1 && institutionVO.id == selectId){
            helper.getView(R.id.iv_check).setVisibility(View.VISIBLE);
        }
        TextView tvOrgName = helper.getView(R.id.tv_name);
        int mWidth = DisplayUtils.getScreenWidth(mContext) - DimenUtils.dpToPx(88);
        tvOrgName.setMaxWidth(mWidth);
        helper.setText(R.id.tv_name, institutionVO.name);
        ImageBindingUtils.loadAvatar((ImageView)helper.getView(R.id.iv_org_icon), institutionVO.avatar);
    }
}
