// Stand-in for JPush (cn.jpush.android, Jiguang, not served by the registry):
// the result of setting an alias and tags (code 0 = success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
