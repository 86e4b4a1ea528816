package com.garnovex.zhibo.bean;

/**
 * The room that LoadRoom answers with: ids, class name, the teacher and the reward score.
 */
public class LoadRoomBean {
    public String roomId;
    public String classId;
    public String className;
    public String teacherId;
    public String teacherAccount;
    public String score;
}
