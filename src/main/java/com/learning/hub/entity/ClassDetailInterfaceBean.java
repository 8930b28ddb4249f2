/*
 * Holds the detail of one course: scores and comments as strings, a tutor name, and four lists of
 * nested records for videos, sub-courses, files and homework. Every type declared here implements
 * Serializable, so the object and its nested records can go through Java serialization, for
 * example as an Intent extra. Any element type added to these lists must also be Serializable, or
 * serialization fails. The beans have no logic and no field has an initial value, so any key
 * missing from the data leaves its field null.
 */
package com.learning.hub.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Field names copy the response keys exactly, underscores included, as the key : value sample
 * comments in the nested types show; renaming a field without keeping its key breaks name-based
 * mapping such as Gson's.
 */
public class ClassDetailInterfaceBean extends CommonBean implements Serializable {

    private String course_name;
    /**
     * The scores are Strings, so numeric use needs parsing first (for example Double.parseDouble),
     * which throws on null or non-numeric text.
     */
    private String total_score;
    private String student_score;
    private String student_comment;
    private String teacher_score;
    private String teacher_comment;
    /**
     * tutor_name is one name for the whole detail, while each CourseDataBean carries its own
     * course_tutor and course_tutor_id.
     */
    private String tutor_name;
    /**
     * The four lists are null, not empty, when their keys are absent, so null-check before
     * iterating or calling size().
     */
    private List<CourseDataBean> course_data;
    private List<SubCourseDataBean> sub_course_data;
    private List<FilesDataBean> files_data;
    private List<HomeworkDataBean> homework_data;

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getStudent_score() {
        return student_score;
    }

    public void setStudent_score(String student_score) {
        this.student_score = student_score;
    }

    public String getStudent_comment() {
        return student_comment;
    }

    public void setStudent_comment(String student_comment) {
        this.student_comment = student_comment;
    }

    public String getTeacher_score() {
        return teacher_score;
    }

    public void setTeacher_score(String teacher_score) {
        this.teacher_score = teacher_score;
    }

    public String getTeacher_comment() {
        return teacher_comment;
    }

    public void setTeacher_comment(String teacher_comment) {
        this.teacher_comment = teacher_comment;
    }

    public String getTutor_name() {
        return tutor_name;
    }

    public void setTutor_name(String tutor_name) {
        this.tutor_name = tutor_name;
    }

    public List<CourseDataBean> getCourse_data() {
        return course_data;
    }

    /**
     * The setters keep the caller's list reference as it is, so later changes to that list show
     * through the getters.
     */
    public void setCourse_data(List<CourseDataBean> course_data) {
        this.course_data = course_data;
    }

    public List<SubCourseDataBean> getSub_course_data() {
        return sub_course_data;
    }

    public void setSub_course_data(List<SubCourseDataBean> sub_course_data) {
        this.sub_course_data = sub_course_data;
    }

    public List<FilesDataBean> getFiles_data() {
        return files_data;
    }

    public void setFiles_data(List<FilesDataBean> files_data) {
        this.files_data = files_data;
    }

    public List<HomeworkDataBean> getHomework_data() {
        return homework_data;
    }

    public void setHomework_data(List<HomeworkDataBean> homework_data) {
        this.homework_data = homework_data;
    }

    /**
     * One entry of course_data. It carries both video fields (video_url, video_type,
     * video_placeholder) and live fields (live_date, live_img); the data decides which are filled,
     * not this class.
     */
    public static class CourseDataBean implements Serializable{

        private String video_placeholder;
        /**
         * The *_status fields are strings, so compare them with equals against string codes; ==
         * compares references and fails for parsed values.
         */
        private String learn_status;
        /**
         * collect_status also exists in ClassListInterfaceBean.CourseDataBean, but that is a
         * separate type, so a change to one class is not seen by the other.
         */
        private String collect_status;
        private String sub_course_id;
        private String course_name;
        private String course_desc;
        private String course_tutor;
        private String course_tutor_id;
        private String course_cate;
        private String course_icon;
        /**
         * course_date, watch_date and live_date are unparsed strings; this class does not check
         * their format.
         */
        private String course_date;
        private String watch_status;
        private String action_status;
        /**
         * action_name and start_name are paired by name with action_status and start_status, but
         * the class keeps them independent, so one can be set without the other.
         */
        private String action_name;
        private String copy_link;
        private String watch_date;
        private String sign_status;
        private String video_type;
        private String start_status;
        private String start_name;
        private String video_url;
        private String live_date;
        private String live_img;

        public String getVideo_placeholder() {
            return video_placeholder;
        }

        public void setVideo_placeholder(String video_placeholder) {
            this.video_placeholder = video_placeholder;
        }

        public String getLearn_status() {
            return learn_status;
        }

        public void setLearn_status(String learn_status) {
            this.learn_status = learn_status;
        }

        public String getCollect_status() {
            return collect_status;
        }

        public void setCollect_status(String collect_status) {
            this.collect_status = collect_status;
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

        public String getCourse_desc() {
            return course_desc;
        }

        public void setCourse_desc(String course_desc) {
            this.course_desc = course_desc;
        }

        public String getCourse_tutor() {
            return course_tutor;
        }

        public void setCourse_tutor(String course_tutor) {
            this.course_tutor = course_tutor;
        }

        public String getCourse_tutor_id() {
            return course_tutor_id;
        }

        public void setCourse_tutor_id(String course_tutor_id) {
            this.course_tutor_id = course_tutor_id;
        }

        public String getCourse_cate() {
            return course_cate;
        }

        public void setCourse_cate(String course_cate) {
            this.course_cate = course_cate;
        }

        public String getCourse_icon() {
            return course_icon;
        }

        public void setCourse_icon(String course_icon) {
            this.course_icon = course_icon;
        }

        /**
         * The getters and setters are in a different order from the fields; order has no effect on
         * mapping, which goes by name.
         */
        public String getCopy_link() {
            return copy_link;
        }

        public void setCopy_link(String copy_link) {
            this.copy_link = copy_link;
        }

        public String getWatch_status() {
            return watch_status;
        }

        public void setWatch_status(String watch_status) {
            this.watch_status = watch_status;
        }

        public String getWatch_date() {
            return watch_date;
        }

        public void setWatch_date(String watch_date) {
            this.watch_date = watch_date;
        }

        public String getAction_status() {
            return action_status;
        }

        public void setAction_status(String action_status) {
            this.action_status = action_status;
        }

        public String getAction_name() {
            return action_name;
        }

        public void setAction_name(String action_name) {
            this.action_name = action_name;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo_type() {
            return video_type;
        }

        public void setVideo_type(String video_type) {
            this.video_type = video_type;
        }

        public String getLive_date() {
            return live_date;
        }

        public void setLive_date(String live_date) {
            this.live_date = live_date;
        }

        public String getLive_img() {
            return live_img;
        }

        public void setLive_img(String live_img) {
            this.live_img = live_img;
        }

        public String getStart_status() {
            return start_status;
        }

        public void setStart_status(String start_status) {
            this.start_status = start_status;
        }

        public String getStart_name() {
            return start_name;
        }

        public void setStart_name(String start_name) {
            this.start_name = start_name;
        }

        public String getSign_status() {
            return sign_status;
        }

        public void setSign_status(String sign_status) {
            this.sign_status = sign_status;
        }

        public String getCourse_date() {
            return course_date;
        }

        public void setCourse_date(String course_date) {
            this.course_date = course_date;
        }
    }

    /**
     * Shares several keys with CourseDataBean (sub_course_id, watch_status, video_type and the
     * date fields) but is a separate type, so changing one class does not change the other.
     */
    public static class SubCourseDataBean implements Serializable{
        /**
         * course_name : html标签基础
         * docs : http://xxxx.com/docs/xxxx.pdf
         * docs_icon : http://xxxx.com/docs/xxxx.png
         */
        private String sub_course_id;
        private String course_name;
        private String status_name;
        private String watch_status;
        private String status_color;
        private String watch_date;
        private String video_type;
        private String live_date;
        private String course_date;
        /**
         * As the sample comment above shows, docs and docs_icon hold URLs: a document and its icon
         * image.
         */
        private String docs;
        private String docs_icon;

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

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getWatch_status() {
            return watch_status;
        }

        public void setWatch_status(String watch_status) {
            this.watch_status = watch_status;
        }

        public String getStatus_color() {
            return status_color;
        }

        public void setStatus_color(String status_color) {
            this.status_color = status_color;
        }

        public String getWatch_date() {
            return watch_date;
        }

        public void setWatch_date(String watch_date) {
            this.watch_date = watch_date;
        }

        public String getVideo_type() {
            return video_type;
        }

        public void setVideo_type(String video_type) {
            this.video_type = video_type;
        }

        public String getLive_date() {
            return live_date;
        }

        public void setLive_date(String live_date) {
            this.live_date = live_date;
        }

        public String getCourse_date() {
            return course_date;
        }

        public void setCourse_date(String course_date) {
            this.course_date = course_date;
        }

        public String getDocs() {
            return docs;
        }

        public void setDocs(String docs) {
            this.docs = docs;
        }

        public String getDocs_icon() {
            return docs_icon;
        }

        public void setDocs_icon(String docs_icon) {
            this.docs_icon = docs_icon;
        }
    }

    /**
     * One entry of files_data: a title, a file URL, an icon URL and a date string, laid out as the
     * sample comment shows.
     */
    public static class FilesDataBean implements Serializable{
        /**
         * titlename : course课程表
         * filepath : http://xxxx/uploads/course.xlsx
         * fileicon : http://xxxx/uploads/icon/xlsx.png
         * filedate : 2021-12-15 15:00:00
         */
        private String titlename;
        private String filepath;
        private String fileicon;
        /**
         * filedate is a plain string in year-month-day hour:minute:second form according to the
         * sample; parse it (for example with SimpleDateFormat "yyyy-MM-dd HH:mm:ss") before
         * comparing, because string order matches time order only when every value has the same
         * fixed width.
         */
        private String filedate;

        public String getTitlename() {
            return titlename;
        }

        public void setTitlename(String titlename) {
            this.titlename = titlename;
        }

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public String getFileicon() {
            return fileicon;
        }

        public void setFileicon(String fileicon) {
            this.fileicon = fileicon;
        }

        public String getFiledate() {
            return filedate;
        }

        public void setFiledate(String filedate) {
            this.filedate = filedate;
        }
    }

    /**
     * One entry of homework_data; unlike FilesDataBean it has no icon field.
     */
    public static class HomeworkDataBean implements Serializable{
        /**
         * titlename : Web基础开发
         * filepath : http://xxxxxx.com/uploads/a.jpg、http://xxxxxx.com/uploads/b.jpg、http://xxxxxx.com/uploads/c.jpg
         * filedate : 2021-12-15 15:00:00
         */

        private String titlename;
        /**
         * In the sample, filepath holds several URLs joined by the 、 character, so split on it to
         * get each image: a、b、c gives three paths, and a single URL gives a one-element result.
         */
        private String filepath;
        private String filedate;

        public String getTitlename() {
            return titlename;
        }

        public void setTitlename(String titlename) {
            this.titlename = titlename;
        }

        public String getFiledate() {
            return filedate;
        }

        public void setFiledate(String filedate) {
            this.filedate = filedate;
        }

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }
    }
}
