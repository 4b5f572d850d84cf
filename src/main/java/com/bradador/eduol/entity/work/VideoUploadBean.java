/*
 * Carries an uploaded video's cover picture, orientation code and link address as three Strings
 * with plain getters and setters.
 */
package com.bradador.eduol.entity.work;

public class VideoUploadBean {
	private String coverPic;// 封面图
	/**
	 * The orientation code is text, so it is compared as "1" or "2" rather than as a number, and
	 * the setter accepts any string.
	 */
	private String isVerticalOrHorizontal;// 1竖屏,2横屏
	private String videoLinkUrl;// 链接地址

	public String getCoverPic() {
		return coverPic;
	}

	public String getIsVerticalOrHorizontal() {
		return isVerticalOrHorizontal;
	}

	public String getVideoLinkUrl() {
		return videoLinkUrl;
	}

	public void setCoverPic(String coverPic) {
		this.coverPic = coverPic;
	}

	public void setIsVerticalOrHorizontal(String isVerticalOrHorizontal) {
		this.isVerticalOrHorizontal = isVerticalOrHorizontal;
	}

	public void setVideoLinkUrl(String videoLinkUrl) {
		this.videoLinkUrl = videoLinkUrl;
	}
}
