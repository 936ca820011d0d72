/*
 * Lists statistics type codes for messages, shops, products, evaluations, subjects, goals,
 * goal-library actions and live.
 */
package com.lornelio.malt.api.constants;

public enum StatisticsTypeEnum {
    MESSAGE("MESSAGE"),
    SHOP("SHOP"),
    PRODUCT("PRODUCT"),
    EVALUATION("EVALUATION"),
    SUBJECT("SUBJECT"),
    DOOLUU("DOOLUU"),
    GOAL("GOAL"),
    GOAL_LIBRARY_EXPOSURE("GOAL_LIBRARY_EXPOSURE"),
    GOAL_LIBRARY_CLICK("GOAL_LIBRARY_CLICK"),
    GOAL_LIBRARY_ACTION_TO_PUNCH("GOAL_LIBRARY_ACTION_TO_PUNCH"),
    GOAL_LIBRARY_ACTION_TO_DETAIL("GOAL_LIBRARY_ACTION_TO_DETAIL"),
    GOAL_LIBRARY_ACTION_TO_ADD("GOAL_LIBRARY_ACTION_TO_ADD"),
    /**
     * Unlike the others, these two codes differ from their constant names and are lowercase, so
     * lookups by code must use "recommend" and "goal_library".
     */
    SOURCE_GOAL_RECOMMEND("recommend"),
    SOURCE_LIBRARY("goal_library"),
    LIVE("LIVE");

    StatisticsTypeEnum(String code){
        this.code = code;
    }

    public String code;
}
