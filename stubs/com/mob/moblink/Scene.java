// Stand-in for MobLink's com.mob.moblink.Scene (deep-link SDK, not served): the page a link restores.
package com.mob.moblink;

import java.util.HashMap;

public class Scene {
    public String path;
    public HashMap<String, Object> params;
}
