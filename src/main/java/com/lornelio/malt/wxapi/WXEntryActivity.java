package com.lornelio.malt.wxapi;

/**
 * The screen WeChat's OpenSDK answers to (&lt;package&gt;.wxapi.WXEntryActivity): logins, shares,
 * subscribe messages and WeChat's own requests are handled as InnerWXEntryActivity handles them.
 */
public class WXEntryActivity extends InnerWXEntryActivity {
}
