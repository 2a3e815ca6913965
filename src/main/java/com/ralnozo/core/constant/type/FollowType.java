package com.ralnozo.core.constant.type;

/**
 * The type sent to /client/User/UserSubscribe and newCUserUnsubscribe: what is followed.
 */
public enum FollowType {
    Brands("1"),
    DJ("2"),
    GENRE("3"),
    SENCE("4");

    private final String type;

    FollowType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
