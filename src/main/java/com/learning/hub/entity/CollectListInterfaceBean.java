/*
 * Holds a list of collected course records with ids, name, icon, level and collection date, all as
 * strings. Unlike the ClassList and ClassDetail records, this nested type does not implement
 * Serializable, so it cannot go through Java serialization as it is.
 */
package com.learning.hub.entity;

import java.util.List;

public class CollectListInterfaceBean extends CommonBean {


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
         * course_name : Web开发
         * cate_id : 1
         * course_icon : http://xxxx.com/uploads/xxxx.png
         */

        private String course_id;
        private String course_name;
        private String cate_id;
        private String course_icon;
        private String sub_course_id;
        /**
         * level_id and sub_course_id are not in the sample comment above; each is null when the
         * data leaves it out.
         */
        private String level_id;
        /**
         * collect_date is an unparsed string; sorting it as text matches time order only if every
         * value uses the same fixed-width format.
         */
        private String collect_date;

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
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

        public String getSub_course_id() {
            return sub_course_id;
        }

        public void setSub_course_id(String sub_course_id) {
            this.sub_course_id = sub_course_id;
        }

        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public String getCollect_date() {
            return collect_date;
        }

        public void setCollect_date(String collect_date) {
            this.collect_date = collect_date;
        }

        public String getCourse_icon() {
            return course_icon;
        }

        public void setCourse_icon(String course_icon) {
            this.course_icon = course_icon;
        }
    }
}
