package com.telbenex.jiayingedu.bean;

/**
 * Reply of the avatar upload.
 */
public class AvatarPathBean {
    private String photo;

    public String getPhoto() {
        return photo;
    }
}
