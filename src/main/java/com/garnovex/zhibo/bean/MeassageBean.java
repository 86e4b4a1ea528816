package com.garnovex.zhibo.bean;

/**
 * One chat line; state 0 is the teacher's own, 1 another's and 2 a system line.
 */
public class MeassageBean {
    private String name;
    private String msg;
    private int state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
