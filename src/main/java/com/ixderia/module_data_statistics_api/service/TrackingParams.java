/*
 * Values a page reports for tracking: page name, extra parameters, enabled flag and spm.
 */
package com.ixderia.module_data_statistics_api.service;

import java.util.HashMap;

public interface TrackingParams {
    String getPageName();

    HashMap<String, String> getParams();

    boolean isEnabled();

    String getSpm();
}
