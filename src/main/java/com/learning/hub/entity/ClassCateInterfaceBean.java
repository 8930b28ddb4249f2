/*
 * Category list response: the shared status and msg from CommonBean, plus a list of categories.
 * The snake_case field names match the JSON keys that the Gson converter fills.
 */
package com.learning.hub.entity;

import java.util.List;

public class ClassCateInterfaceBean extends CommonBean {

    private List<CateDataBean> cate_data;

    public List<CateDataBean> getCate_data() {
        return cate_data;
    }

    public void setCate_data(List<CateDataBean> cate_data) {
        this.cate_data = cate_data;
    }

    /**
     * select is false on every newly parsed object unless the body carries that key. A fresh
     * response therefore starts with nothing selected.
     */
    public static class CateDataBean {
        private String cate_id;
        private String cate_name;
        private String cate_icon;
        /**
         * 是否选中，仅客户端使用
         */
        private boolean select;

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public String getCate_icon() {
            return cate_icon;
        }

        public void setCate_icon(String cate_icon) {
            this.cate_icon = cate_icon;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
