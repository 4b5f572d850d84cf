// Stand-in for Umeng share (com.umeng.socialize, Umeng repository, not served): UMVideo, a video to share.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
