/*
 * Stand-in for the Gensee live/VOD SDK (com.gensee, not served): one network line (IDC) a live session can be watched through.
 */
package com.gensee.entity;

public class PingEntity {

    private final String idcId;
    private final String description;

    public PingEntity(String idcId, String description) {
        this.idcId = idcId;
        this.description = description;
    }

    public String getIdcId() {
        return idcId;
    }

    public String getDescription() {
        return description;
    }
}
