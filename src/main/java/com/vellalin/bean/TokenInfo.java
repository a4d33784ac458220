package com.vellalin.bean;

/**
 * 登录令牌信息, carried by MgInfo.
 */
public class TokenInfo {
}
