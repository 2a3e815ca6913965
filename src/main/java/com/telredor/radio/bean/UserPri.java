package com.telredor.radio.bean;

/**
 * UserBean权限
 */
public final class UserPri {
    // 登录
    public boolean pri_login = false; 
    // 创建节目
    public boolean pri_create_program = false;
    // 审核节目
    public boolean pri_audit_program = false; 
    // 查看节目单元
    public boolean pri_item_view = false; 
    // 编辑节目单元 
    public boolean pri_item_edit = false; 
    /* 查看更多用户节目 etc.跳转用户节目，查看更多*/
    public boolean pri_user_page = false;
    // 查看定时控制
    public boolean pri_timer = false;
}
