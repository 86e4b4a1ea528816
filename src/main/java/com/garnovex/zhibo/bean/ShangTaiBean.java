package com.garnovex.zhibo.bean;

/**
 * A student in the video strip: user id, nickname and whether the audio is on.
 */
public class ShangTaiBean {
    private String id;
    private String name;
    private boolean is_audio;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIs_audio() {
        return is_audio;
    }

    public void setIs_audio(boolean is_audio) {
        this.is_audio = is_audio;
    }
}
