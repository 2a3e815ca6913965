package com.ralnozo.core.bean.user;

/**
 * A followed item without updates (/client/User/getUserSubscribeUnupdate). Only its service method names it; no caller reads a field of it yet.
 */
public class FollowBean {
}
