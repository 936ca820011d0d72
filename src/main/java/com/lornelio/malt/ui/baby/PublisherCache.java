/*
 * Persists one selected OrganizationDTO as JSON in preferences; an empty stored string means no
 * selection, and getSelectedPublisher then returns null.
 */
package com.lornelio.malt.ui.baby;

import android.text.TextUtils;

import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.api.util.GsonUtils;
import com.solnorio.android.common.SpHelper;

public class PublisherCache {
    public static OrganizationDTO getSelectedPublisher() {
        String json = SpHelper.getString("selected_publisher2.3.600", "");
        if (!TextUtils.isEmpty(json)) {
            // Each call parses a fresh object from the stored string; nothing is kept in memory.
            return GsonUtils.fromJson(json, OrganizationDTO.class);
        }
        return null;
    }

    /**
     * Passing null has the same effect as clearSelectedPublisher.
     */
    public static void setSelectedPublisher(OrganizationDTO publisher) {
        if (publisher == null) {
            SpHelper.put("selected_publisher2.3.600", "");
        }
        else {
            SpHelper.put("selected_publisher2.3.600", GsonUtils.toJson(publisher));
        }
    }

    public static void clearSelectedPublisher() {
        SpHelper.put("selected_publisher2.3.600", "");
    }
}
