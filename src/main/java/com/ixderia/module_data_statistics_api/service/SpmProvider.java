/*
 * Contract for any object that can report its spm string.
 */
package com.ixderia.module_data_statistics_api.service;

public interface SpmProvider {

    String getSpm();
}
