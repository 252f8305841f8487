package com.melmetor.elvatix.bean;

/**
 * 打开客服时带的角色数据
 */
public class RoleData {
}
