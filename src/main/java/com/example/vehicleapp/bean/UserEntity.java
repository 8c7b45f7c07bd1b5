/*
 * One entry of an indexable list, with a nick and a mobile fixed at construction.
 */
package com.example.vehicleapp.bean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 索引列表的一项，按nick建立索引
 */
public class UserEntity implements IndexableEntity {

    private String nick;
    private String mobile;

    public UserEntity(String nick, String mobile) {
        this.nick = nick;
        this.mobile = mobile;
    }

    public String getNick() {
        return nick;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The index is built from nick alone, never mobile. Whatever nick was passed in, null
     * included, is returned unchanged.
     */
    @Override
    public String getFieldIndexBy() {
        return nick;
    }
}
