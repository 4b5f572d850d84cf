// Stand-in for XBanner (com.stx.xhb.xbanner, not served): SimpleBannerInfo, one page's data.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
