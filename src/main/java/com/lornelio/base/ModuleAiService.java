package com.lornelio.base;

/**
 * What the AI lesson module offers the app: it is told who signed in, so it can open its own
 * session with the same key. Registered in ModuleServiceProvider by the module, when present.
 */
public interface ModuleAiService {

    void onUserLogin(String appKey, String userId);
}
