/*
 * Keeps one shared instance that holds one statistics service and one AI service. Each setter
 * replaces whatever was registered before, and each getter returns null until its setter has run.
 */
package com.lornelio.base;

import com.ixderia.module_data_statistics_api.service.ModuleDataStatisticsApiService;

/**
 * 各业务模块对外服务的登记处：模块初始化时登记自己的实现，其他模块从这里取用
 */
public class ModuleServiceProvider {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ModuleServiceProvider INSTANCE = new ModuleServiceProvider();

    private ModuleDataStatisticsApiService statisticsService;
    private ModuleAiService aiService;

    public static ModuleServiceProvider getInstance() {
        return INSTANCE;
    }

    public ModuleDataStatisticsApiService getStatisticsService() {
        return statisticsService;
    }

    /**
     * A later call replaces the earlier service, and passing null clears it.
     */
    public void setStatisticsService(ModuleDataStatisticsApiService statisticsService) {
        this.statisticsService = statisticsService;
    }

    /** Null while no AI module registered itself. */
    public ModuleAiService getAiService() {
        return aiService;
    }

    public void setAiService(ModuleAiService aiService) {
        this.aiService = aiService;
    }
}
