/*
 * Plain holder for a user's id, name and upyunUrl, with no parsing.
 */
package com.syvatix.aphone.baseapp.model.common;

public class UserInfo {

    public long id;
    public String name;
    public String upyunUrl;
}
