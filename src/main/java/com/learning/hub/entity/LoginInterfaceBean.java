/*
 * Login response: status and msg plus one data object about the signed-in customer.
 * AccountActivity copies these fields one by one into a UserInfo, adds the user, password and
 * account it already had, and turns video_type into UserInfo's live flag.
 */
package com.learning.hub.entity;

public class LoginInterfaceBean extends CommonBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every value is a String, so any comparison made elsewhere is textual. For example,
     * video_type "3" counts as live, while "03" does not.
     */
    public static class DataBean {
        private String customer_id;
        private String unit_id;
        private String unit_name;
        private String level_id;
        private String name;
        private String email;
        private String phone;
        private String number;
        /**
         * AccountActivity sets UserInfo.live to true only when this equals "3"; any other value,
         * or null, gives false.
         */
        private String video_type;

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getVideo_type() {
            return video_type;
        }

        public void setVideo_type(String video_type) {
            this.video_type = video_type;
        }
    }
}
