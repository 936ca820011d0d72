/*
 * Shows one shop present as a small row: the constructor inflates the gift layout into this
 * LinearLayout, finds the type and name text views and fills them once from the given present,
 * with no later updates.
 */
package com.lornelio.malt.ui.local.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.api.model.DoluNmShopMO;
import com.calvomex.common_vm.R;

public class GiftView extends LinearLayout {


    private TextView            typeText;
    private TextView            nameText;

    public GiftView(Context context, DoluNmShopMO.ShopPresentMO presentMO) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.include_gift_view, this);

        typeText = findViewById(R.id.tv_type_zh);
        nameText = findViewById(R.id.tv_name);

        typeText.setText(presentMO.getTypeZh());
        nameText.setText(presentMO.getName());
    }
}
