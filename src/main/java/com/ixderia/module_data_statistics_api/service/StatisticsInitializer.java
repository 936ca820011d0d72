/*
 * Contract for objects that build and return a TrackingParams instance.
 */
package com.ixderia.module_data_statistics_api.service;

public interface StatisticsInitializer {
    TrackingParams initStatistics();
}
