// Stand-in for XBanner (com.stx.xhb.xbanner, not served): LocalImageInfo, a page showing a drawable.
package com.stx.xhb.xbanner.entity;

public class LocalImageInfo extends SimpleBannerInfo {
    private final int bannerRes;

    public LocalImageInfo(int bannerRes) {
        this.bannerRes = bannerRes;
    }

    public int getBannerRes() {
        return bannerRes;
    }

    @Override
    public Object getXBannerUrl() {
        return bannerRes;
    }
}
