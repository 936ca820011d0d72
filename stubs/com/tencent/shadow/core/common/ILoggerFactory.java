// Stand-in for the host side of Tencent Shadow (plugin framework, not served): only the members the project calls.
package com.tencent.shadow.core.common;

public interface ILoggerFactory {
    Logger getLogger(String name);
}
