// Stand-in for the Qiniu PLDroidShortVideo SDK (com.qiniu.pili.droid.shortvideo, vendor download, not served by the registry):
// the answer of the licence check.
package com.qiniu.pili.droid.shortvideo;

public interface PLAuthenticationResultCallback {
    int UnCheck = -1;
    int UnAuthorized = 0;
    int Authorized = 1;

    void onAuthorizationResult(int result);
}
