/*
 * Holds a video address plus a list of play entries, each pairing a play URL with a quality label;
 * it only stores values, with no logic in its getters or setters.
 */
package com.bradador.eduol.entity.video;

import java.util.List;

public class CCVideoInfo {
    private String videoUrl;
    /**
     * Null until setVideoList is called; the getter returns this same list, not a copy.
     */
    private List<VideoBean> videoList;

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing CCVideoInfo instance.
     */
    class VideoBean {
        /**
         * quality : 标清
         */

        private String playurl;
        private String quality;

        public String getPlayurl() {
            return playurl;
        }

        public String getQuality() {
            return quality;
        }

        public void setPlayurl(String playurl) {
            this.playurl = playurl;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }
    }
}
