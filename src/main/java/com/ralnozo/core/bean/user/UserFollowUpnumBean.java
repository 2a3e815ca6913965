package com.ralnozo.core.bean.user;

/**
 * A followed item's update count (/client/User/getSubscribeUpdate). Only its service method names it; no caller reads a field of it yet.
 */
public class UserFollowUpnumBean {
}
