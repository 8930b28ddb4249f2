/*
 * Holds study history grouped by day: course_data has one entry per learn_date, and each entry
 * holds its own list of course records. Reading every course needs two loops, the outer one over
 * course_data and the inner one over getCourse(). For example, two dates with three courses each
 * give course_data.size() of 2 and six CourseBean objects in all. Either list is null when its key
 * is missing.
 */
package com.learning.hub.entity;

import java.util.List;

public class LearnListInterfaceBean extends CommonBean {

    private List<CourseDataBean> course_data;

    public List<CourseDataBean> getCourse_data() {
        return course_data;
    }

    public void setCourse_data(List<CourseDataBean> course_data) {
        this.course_data = course_data;
    }

    public static class CourseDataBean {

        /**
         * learn_date is the group label, kept as an unparsed string; the grouping comes from the
         * data, not from this class.
         */
        private String learn_date;
        private List<CourseBean> course;

        public String getLearn_date() {
            return learn_date;
        }

        public void setLearn_date(String learn_date) {
            this.learn_date = learn_date;
        }

        public List<CourseBean> getCourse() {
            return course;
        }

        public void setCourse(List<CourseBean> course) {
            this.course = course;
        }

        /**
         * One studied course within a day's group; besides the fields in the sample comment it has
         * sub_course_name, sub_course_id and level_id, each null when absent.
         */
        public static class CourseBean {
            /**
             * course_id : 1
             * course_name : Web基础开发
             * cate_id : 1
             * course_icon : http://xxxx.com/uploads/xxxx.png
             */

            private String course_id;
            private String course_name;
            private String cate_id;
            /**
             * sub_course_name is kept apart from course_name, so one entry can show both names.
             */
            private String sub_course_name;
            private String level_id;
            private String sub_course_id;
            private String course_icon;

            public String getSub_course_id() {
                return sub_course_id;
            }

            public void setSub_course_id(String sub_course_id) {
                this.sub_course_id = sub_course_id;
            }

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public String getLevel_id() {
                return level_id;
            }

            public void setLevel_id(String level_id) {
                this.level_id = level_id;
            }

            public String getCourse_name() {
                return course_name;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public String getSub_course_name() {
                return sub_course_name;
            }

            public void setSub_course_name(String sub_course_name) {
                this.sub_course_name = sub_course_name;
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
        }
    }
}
