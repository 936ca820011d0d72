// Stand-in for the Dlog logging/crypto SDK (com.ixderia.dlog, native, not in the tree or the registry):
// the settings Dlog.init takes.
package com.ixderia.dlog;

public class DLoggerConfig {
    /** Folder of the log files. */
    public String logdir;
    public String cachedir;
    public int mode;
    /** Lowest level written. */
    public int level;
    /** File name prefix, followed by the day (yyyyMMdd). */
    public String nameprefix;
}
