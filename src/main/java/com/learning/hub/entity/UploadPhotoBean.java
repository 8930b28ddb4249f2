/*
 * Upload response: status and msg plus the single image_path string the server sends back.
 */
package com.learning.hub.entity;

public class UploadPhotoBean extends CommonBean {

    private String image_path;

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }
}
