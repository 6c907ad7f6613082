/*
 * Serializable base type carrying a public uid string, also readable through getUid.
 */
package com.draremex.yijian.utils.downloader.domain;

import java.io.Serializable;

public class BaseDBBean implements Serializable{
    private static final long serialVersionUID = -8741167612833405258L;
    public String uid;
    public String getUid() {
        return uid;
    }
}
