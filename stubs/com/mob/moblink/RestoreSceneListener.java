// Stand-in for MobLink's com.mob.moblink.RestoreSceneListener (deep-link SDK, not served): told of a scene
// to restore.
package com.mob.moblink;

import android.app.Activity;

public interface RestoreSceneListener {
    Class<? extends Activity> willRestoreScene(Scene scene);

    void notFoundScene(Scene scene);

    void completeRestore(Scene scene);
}
