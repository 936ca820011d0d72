// Stand-in for the Dlog logging/crypto SDK (com.ixderia.dlog, native, not in the tree or the registry):
// a request or response as Dlog encrypts or decrypts it.
package com.ixderia.dlog;

import java.util.HashMap;

public class RequestStruct {
    public String token;
    public String magic;
    public String request_url;
    public String content;
    public HashMap<String, String> header_map;
}
