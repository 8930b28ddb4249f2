/*
 * Wraps one version record under data, with a display version, a version code, a check flag and
 * release notes, all as strings.
 */
package com.learning.hub.entity;

public class VersionInterfaceBean extends CommonBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * version_no : 1.0.0
         * version_code : 1
         * isChecked : 1
         * version_content : 更新说明用户在iOS或Android上通过自定义的方式将asar包拷贝至应用的指定目录
         */

        private String version_no;
        /**
         * version_code is a string, so compare it as a number after Integer.parseInt; as text "10"
         * sorts before "9", which would make a newer code look older.
         */
        private String version_code;
        /**
         * isChecked keeps its camel-case name to match the key spelling in the sample.
         */
        private String isChecked;
        private String version_content;

        public String getVersion_no() {
            return version_no;
        }

        public void setVersion_no(String version_no) {
            this.version_no = version_no;
        }

        public String getVersion_code() {
            return version_code;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public String getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(String isChecked) {
            this.isChecked = isChecked;
        }

        public String getVersion_content() {
            return version_content;
        }

        public void setVersion_content(String version_content) {
            this.version_content = version_content;
        }
    }
}
