/*
 * Holds a list of live course sessions. Each has course and sub-course ids, a name, a status
 * string, an icon and one string holding the time range. Nothing is parsed here; every value is
 * kept exactly as received.
 */
package com.learning.hub.entity;

import java.util.List;

public class LiveListInterfaceBean extends CommonBean {

    private List<CourseDataBean> course_data;

    public List<CourseDataBean> getCourse_data() {
        return course_data;
    }

    public void setCourse_data(List<CourseDataBean> course_data) {
        this.course_data = course_data;
    }

    public static class CourseDataBean {
        /**
         * course_id : 1
         * sub_course_id : 1
         * course_name : html标签基础
         * cate_id : 1
         * live_date_range : 2021-12-8 15:00:00~2021-12-8 16:30:00
         * live_status : 1
         * course_icon : http://xxxx.com/uploads/xxxx.png
         */

        private String course_id;
        private String sub_course_id;
        private String course_name;
        private String cate_id;
        /**
         * In the sample, live_date_range holds the start and the end in one string joined by ~, so
         * split on "~" to get two parts ("start~end" gives [start, end]). The sample's day is not
         * zero-padded, so parse each part with a pattern like yyyy-M-d HH:mm:ss rather than
         * assuming fixed widths.
         */
        private String live_date_range;
        /**
         * live_status is a string code, so compare it with equals; the sample shows a numeric
         * string.
         */
        private String live_status;
        private String course_icon;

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

        public String getLive_date_range() {
            return live_date_range;
        }

        public void setLive_date_range(String live_date_range) {
            this.live_date_range = live_date_range;
        }

        public String getLive_status() {
            return live_status;
        }

        public void setLive_status(String live_status) {
            this.live_status = live_status;
        }

        public String getCourse_icon() {
            return course_icon;
        }

        public void setCourse_icon(String course_icon) {
            this.course_icon = course_icon;
        }
    }
}
