// Stand-in for Umeng share (com.umeng.socialize, Umeng repository, not served): UMWeb, a web page to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
