/*
 * Describes one upload: a VideoBean for the video and an ImageBean for its cover. Every field is
 * private, with no setter or constructor, so only a reflective parser such as a JSON library can
 * fill them.
 */
package com.prinovik.guangguang.aliyunvideo.bean;

/**
 * Where and with what auth to upload a new video and its cover image.
 */
public class UploadBean {

    private VideoBean video;
    private ImageBean image;

    public VideoBean getVideo() { return video; }
    public ImageBean getImage() { return image; }

    /**
     * Prints the nested beans' own toString, and neither of those includes uploadAuth.
     */
    @Override
    public String toString() {
        return "UploadBean{video=" + video + ", image=" + image + "}";
    }

    /**
     * Identifies the new video and gives the address and auth for sending its file.
     */
    public static class VideoBean {
        private String videoId;
        private String uploadAddress;
        private String uploadAuth;

        public String getVideoId() { return videoId; }
        public String getUploadAddress() { return uploadAddress; }
        public String getUploadAuth() { return uploadAuth; }

        /**
         * Shows only videoId and uploadAddress and leaves out uploadAuth.
         */
        @Override
        public String toString() {
            return "{videoId=" + videoId + ", uploadAddress=" + uploadAddress + "}";
        }
    }

    /**
     * Same address and auth pair for the cover image, plus its imageId and imageURL.
     */
    public static class ImageBean {
        private String imageId;
        private String imageURL;
        private String uploadAddress;
        private String uploadAuth;

        public String getImageId() { return imageId; }
        public String getImageURL() { return imageURL; }
        public String getUploadAddress() { return uploadAddress; }
        public String getUploadAuth() { return uploadAuth; }

        /**
         * Shows every field except uploadAuth.
         */
        @Override
        public String toString() {
            return "{imageId=" + imageId + ", imageURL=" + imageURL + ", uploadAddress=" + uploadAddress + "}";
        }
    }
}
