package com.garnovex.zhibo.bean;

/**
 * One tab of the student permission popups: its name, whether it is selected, and the images
 * for both states.
 */
public class AuthorzationClikBean {
    private String name;
    private boolean isclik;
    private int defalutimg;
    private int clikimg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIsclik() {
        return isclik;
    }

    public void setIsclik(boolean isclik) {
        this.isclik = isclik;
    }

    public int getDefalutimg() {
        return defalutimg;
    }

    public void setDefalutimg(int defalutimg) {
        this.defalutimg = defalutimg;
    }

    public int getClikimg() {
        return clikimg;
    }

    public void setClikimg(int clikimg) {
        this.clikimg = clikimg;
    }
}
