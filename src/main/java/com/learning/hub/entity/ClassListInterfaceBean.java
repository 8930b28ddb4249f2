/*
 * Holds a list of course summary records. Each record has ids, a name, icon URLs, an access label
 * with its background colour, and its collection state. The nested record implements Serializable,
 * so single items can be passed on their own, and course_data stays null when absent.
 */
package com.learning.hub.entity;

import java.io.Serializable;
import java.util.List;

public class ClassListInterfaceBean extends CommonBean {


    private List<CourseDataBean> course_data;

    public List<CourseDataBean> getCourse_data() {
        return course_data;
    }

    public void setCourse_data(List<CourseDataBean> course_data) {
        this.course_data = course_data;
    }

    public static class CourseDataBean implements Serializable{
        /**
         * course_id : 1
         * course_name : Web开发
         * cate_id : 1
         * course_icon : http://xxxx.com/uploads/xxxx.png
         * access_icon : http://xxxx.com/uploads/xxxx.png
         * access_bg : #00BB7E
         * access_right : 查看教程介绍
         */

        private String course_id;
        private String course_name;
        private String cate_id;
        private String course_icon;
        private String access_icon;
        /**
         * access_bg holds a colour string such as the sample's #00BB7E;
         * android.graphics.Color.parseColor accepts that form and throws IllegalArgumentException
         * on malformed text, so guard the call.
         */
        private String access_bg;
        /**
         * The sample shows access_right as a text label; nothing here reads or interprets it.
         */
        private String access_right;
        private String collect_status;
        /**
         * collect_status_color goes with collect_status, but both are plain strings and no code
         * here links them.
         */
        private String collect_status_color;

        /**
         * sub_course_id is not in the sample comment above; it is filled only when the data
         * contains that key.
         */
        private String sub_course_id;

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getSub_course_id() {
            return sub_course_id;
        }

        public void setSub_course_id(String sub_course_id) {
            this.sub_course_id = sub_course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getCourse_icon() {
            return course_icon;
        }

        public void setCourse_icon(String course_icon) {
            this.course_icon = course_icon;
        }

        public String getAccess_icon() {
            return access_icon;
        }

        public void setAccess_icon(String access_icon) {
            this.access_icon = access_icon;
        }

        public String getAccess_bg() {
            return access_bg;
        }

        public void setAccess_bg(String access_bg) {
            this.access_bg = access_bg;
        }

        public String getAccess_right() {
            return access_right;
        }

        public void setAccess_right(String access_right) {
            this.access_right = access_right;
        }

        public String getCollect_status() {
            return collect_status;
        }

        public void setCollect_status(String collect_status) {
            this.collect_status = collect_status;
        }

        public String getCollect_status_color() {
            return collect_status_color;
        }

        public void setCollect_status_color(String collect_status_color) {
            this.collect_status_color = collect_status_color;
        }
    }
}
