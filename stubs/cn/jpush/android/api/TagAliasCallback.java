// Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (push SDK, not served): the answer to setTags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
