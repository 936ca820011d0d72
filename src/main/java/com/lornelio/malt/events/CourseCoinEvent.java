/*
 * Has no constructor of its own; both fields start null and are assigned directly.
 */
package com.lornelio.malt.events;

public class CourseCoinEvent {

    //奖励的货币
    public String count;
    //奖励的描述
    public String desc;

}
