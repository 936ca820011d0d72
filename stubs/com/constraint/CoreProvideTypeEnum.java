// Stand-in for the XianSheng (SingSound) speech evaluation SDK (com.xs / com.constraint, vendor download, not served by
// the registry):
// where scoring runs.
package com.constraint;

public enum CoreProvideTypeEnum {
    CLOUD,
    NATIVE,
    AUTO
}
