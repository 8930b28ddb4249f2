/*
 * Homework file list response. Each entry holds a longpath and a shortpath string.
 */
package com.learning.hub.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable：作业列表经 Intent 传给上传页
 */
public class WorkListInterfaceBean extends CommonBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Must stay Serializable along with the outer class. Writing the outer list into an Intent
     * writes every DataBean, and a non-serializable field here would throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String longpath;
        private String shortpath;

        public String getLongpath() {
            return longpath;
        }

        public void setLongpath(String longpath) {
            this.longpath = longpath;
        }

        public String getShortpath() {
            return shortpath;
        }

        public void setShortpath(String shortpath) {
            this.shortpath = shortpath;
        }
    }
}
