/*
 * Shows one organization group. setGroup binds the group to the layout and appends one inflated
 * row per organization into llContent. A null group or empty organization list stores the field
 * but binds nothing and adds no rows. Rows are appended without removing any added earlier.
 */
package com.lornelio.malt.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.api.model.OrganizationGroupDTO;
import com.lornelio.malt.databinding.IncludePublisherGroupBinding;
import com.lornelio.malt.databinding.RvIvSelectOrganizationNewBinding;
import com.lornelio.malt.utils.MediaUtils;

public class PublisherGroupView extends FrameLayout {
    private Context context;

    private IncludePublisherGroupBinding binding;
    public OrganizationGroupDTO group;

    public PublisherGroupView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PublisherGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.include_publisher_group, this, true);
    }

    public void setGroup(OrganizationGroupDTO group) {
        this.group = group;
        // The group field is assigned before this check, so it holds even a null or empty group.
        if (group == null || MediaUtils.isListEmpty(group.organizationList)) {
            return;
        }

        binding.setModel(group);

        for (OrganizationDTO org : group.organizationList) {
            binding.llContent.addView(createOrganizationView(org));
        }
    }

    private View createOrganizationView(OrganizationDTO org) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_iv_select_organization_new, null);
        RvIvSelectOrganizationNewBinding binding = DataBindingUtil.bind(view);
        // If binding fails, the row is still added, just without its model.
        if (binding != null) {
            binding.setModel(org);
        }
        return view;
    }
}
