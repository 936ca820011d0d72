package com.lornelio.malt.testing;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Numeric addresses as a device reads them (robolectric.properties names this shadow for every run):
 * only an address literal (127.0.0.1, ::1) is numeric, a host name such as "localhost" is not.
 * Robolectric's own shadow looks the name up, so the OSS client took the stand-in server's
 * "localhost" for an IP address and built its request without the Host header an IP endpoint needs.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = Build.VERSION_CODES.Q)
public class ShadowNumericAddresses {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (!address.matches("\\d{1,3}(\\.\\d{1,3}){3}") && !address.contains(":")) return null;
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
