/*
 * Application class that inherits all of PlayerApplication's behavior unchanged.
 */
package com.netease.nim.uikit.api;

import api.PlayerApplication;

public class IMApplication extends PlayerApplication {
}
