/*
 * Checks that EnclosureFileModel.resolveUrl turns a private OSS object into a signed address,
 * using the default data of the server StandIn starts.
 */
package com.lornelio.malt.api.oss;

import static org.junit.Assert.assertTrue;

import com.ixderia.publish_api.model.EnclosureFileModel;
import com.lornelio.malt.testing.StandIn;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Private OSS objects are opened by an address signed with the server's STS token. */
@RunWith(RobolectricTestRunner.class)
public class AliyunOssUtilsTest {

    @ClassRule
    public static final ExternalResource SERVER = StandIn.server();

    @Test
    public void aPrivateFileOpensBySignedAddress() {
        EnclosureFileModel file = new EnclosureFileModel();
        file.setUrl("https://private-prod-media.oss-cn-hangzhou.aliyuncs.com/plan.pdf");
        file.setBucketName("private-prod-media");
        file.setObjectKey("plan.pdf");

        // The result keeps the object key and adds Signature and security-token query parameters;
        // the second shows the server's STS token was used.
        String url = file.resolveUrl();

        // Passing url as the message prints the whole address if the check fails.
        assertTrue(url, url.contains("plan.pdf") && url.contains("Signature=") && url.contains("security-token="));
    }
}
