package com.vellalin.bean;

/**
 * 用户令牌信息, given by SDKs that override MGBaseAbstract.mgGetUserInfo.
 */
public class UserTokenInfo {
}
