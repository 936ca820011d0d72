/*
 * Abstract source of the login identity (token, device id, client and OS versions) that subclasses
 * supply; only the OS name has a default.
 */
package com.daldenor.im.gate.config;

import com.daldenor.im.gate.api.GateConstants;

public abstract class ClientInfo {
    public abstract String getToken();

    public abstract String getDeviceId();

    public abstract String getClientVersion();

    public abstract String getOsVersion();

    /**
     * Reads the static GateConstants.osName on every call, so changing that field affects all
     * instances.
     */
    public String getOsName() {
        return GateConstants.osName;
    }

    @Override
    public String toString() {
        // the token is masked so it never ends up in logs
        return "token: " + (getToken() == null ? "null" : "***") +
                ", deviceId: " + getDeviceId() +
                ", clientVersion: " + getClientVersion() +
                ", osName: " + getOsName() +
                ", osVersion: " + getOsVersion();
    }
}
