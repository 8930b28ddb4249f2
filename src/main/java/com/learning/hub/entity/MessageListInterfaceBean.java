/*
 * Message list response: status and msg plus a list of entries, each with a title, content and
 * date_added.
 */
package com.learning.hub.entity;

import java.util.List;

public class MessageListInterfaceBean extends CommonBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * date_added stays the server's text, since nothing here parses it. Gson keeps the entries in
     * the order the array sends them.
     */
    public static class DataBean {
        private String title;
        private String date_added;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate_added() {
            return date_added;
        }

        public void setDate_added(String date_added) {
            this.date_added = date_added;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
