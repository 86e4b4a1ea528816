package com.garnovex.zhibo.bean;

import java.util.List;

/**
 * The quiz results that SetQuestion answers with, one entry a student.
 */
public class AnswerBean {
    public List<listBean> list;

    public static class listBean {
        public String avatar;
        public String userName;
        public String userTime;
        /**
         * 1 when the student's answer is right.
         */
        public int userAnswer;
    }
}
