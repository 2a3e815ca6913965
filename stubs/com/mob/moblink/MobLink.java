// Stand-in for MobLink's com.mob.moblink.MobLink (deep-link SDK, not served). No MobLink service sends
// links here, so the listener is kept but no scene is ever restored.
package com.mob.moblink;

public class MobLink {
    private static RestoreSceneListener restoreSceneListener;

    public static void setRestoreSceneListener(RestoreSceneListener listener) {
        restoreSceneListener = listener;
    }
}
