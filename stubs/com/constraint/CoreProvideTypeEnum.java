// Stand-in for the XianSheng (SingSound) speech-evaluation SDK's core location enum (vendor SDK,
// not served): evaluation in the vendor's cloud or on the device.
package com.constraint;

public enum CoreProvideTypeEnum {
    CLOUD, NATIVE
}
