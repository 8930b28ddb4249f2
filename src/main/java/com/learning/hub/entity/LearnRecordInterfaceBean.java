/*
 * Holds study records grouped by course: each course entry has ids, a name and an icon, plus a
 * sub_course list of the parts studied within it. The nested SubCourseBean keeps only a name and a
 * sub_course_id. Lists that the data leaves out stay null.
 */
package com.learning.hub.entity;

import java.util.List;

public class LearnRecordInterfaceBean extends CommonBean {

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
         * course_name : Web基础开发
         * cate_id : 1
         * course_icon : http://xxxx.com/uploads/xxxx.png
         */

        private String course_id;
        private String course_name;
        private String cate_id;
        private String course_icon;
        /**
         * A sub_course item is tied to its course only by nesting; SubCourseBean has no course_id,
         * so keep the parent when passing an item on.
         */
        private List<SubCourseBean> sub_course;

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

        public String getCourse_icon() {
            return course_icon;
        }

        public void setCourse_icon(String course_icon) {
            this.course_icon = course_icon;
        }

        public List<SubCourseBean> getSub_course() {
            return sub_course;
        }

        public void setSub_course(List<SubCourseBean> sub_course) {
            this.sub_course = sub_course;
        }

        /**
         * The sample course_name shows that a sub-course name can carry its own numbering text; it
         * is stored as given and not parsed.
         */
        public static class SubCourseBean {
            /**
             * course_name : 1－2.0 curl的使用
             */

            private String course_name;
            private String sub_course_id;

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
        }
    }
}
