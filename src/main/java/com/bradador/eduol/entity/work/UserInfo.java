/*
 * Holds one user's record as a plain bean: account and profile text, money balances, activity
 * counters, VIP dates, and login and bank details. Each field is read and written through its own
 * getter and setter, and no field depends on another. Every String getter turns a null field into
 * an empty string, while the setters store whatever they are given, null included. Primitive int
 * fields read 0 until set, but the two Integer fields differ: getTrainingMoney replaces null with
 * 0 on read, and getRanking can return null. Every field is a String, int or Integer, so default
 * Java serialization covers the whole object.
 */
package com.bradador.eduol.entity.work;

import java.io.Serializable;

/**
 * 用户表对象
 */
public class UserInfo implements Serializable {
	/** 用户账号  */
	private String account;
	/**
	 * Balances are primitive ints, so an object that never had setBagMoney or setCardMoney called
	 * reads 0 here, which looks the same as a real zero balance; the same holds for
	 * fictitiousMoney and xkwMoney.
	 */
	private int bagMoney;
	private int cardMoney;
	/**
	 * Counts are only stored: nothing in this class increments or checks them, so a negative value
	 * passed to a setter is kept as is.
	 */
	private int commentCount;
	private int commentReplyCount;
	private String email;
	private String faceOssUrl;
	private int faqCount;
	private int faqReplyCount;
	private int fictitiousMoney;
	private String flag;
	/**
	 * 学币
	 */
	private Integer trainingMoney;
	/**
	 * The primitive id defaults to 0, so an object built without setId reports id 0 rather than an
	 * absent value.
	 */
	private int id;
	private String idCard;
	private String nickName;
	private int noteCount;
	private int noteReplyCount;
	private String password;
	private String phone;
	private String qq;
	private String registTime;
	private String sessionId;
	private String smalImageUrl;
	private int state;
	/**
	 * This per-user token is kept apart from the token field of YZBUserLoginRsBean; setting one
	 * does not change the other.
	 */
	private String token;
	private int type;
	private int xkwMoney;
	/** 学堂用户id */
	private int xtUserId;

	/**
	 * VIP start and end dates are held as plain text; nothing here parses them or checks that the
	 * start comes before the end.
	 */
	private String vipStartDate;
	private String vipEndDate;
	private String fullName;
	/** 用户的职业类型 */
	Integer ranking;
	/** 用户手机的唯一标识: imie */
	private String dlId;
	private int vipLevel;
	private String wxNickName;
	private String openId;
	private String bigImageUrl;
	/**
	 * 是否首次登陆；1是，0否
	 */
	private int isNewUser;
	/**
	 * 日期 生日
	 */
	private String birthday;
	/**
	 * 性别
	 */
	private String gender;
	/**
	 * 学历
	 */
	private String education;
	/**
	 * 地区
	 */
	private String area;

    /**
     * 完善度
     */
    private int completion;
    private String unionId;
    private String appTag;
	/**
	 * The bean property name is isPassword, since its accessors are getIsPassword and
	 * setIsPassword; like the other ints it reads 0 until set.
	 */
	private int isPassword;

	/**
	 * Every String getter in this class reads null as empty: after setAccount(null), getAccount()
	 * returns "" while the field itself stays null, so callers cannot tell an unset account from
	 * an empty one through the getter.
	 */
	public String getAccount() {
	    return account == null ? "" : account;
    }

    public String getAppTag() {
	    return appTag == null ? "" : appTag;
    }

    public String getArea() {
	    return area == null ? "" : area;
    }

    public int getBagMoney() {
        return bagMoney;
    }

    public String getBigImageUrl() {
	    return bigImageUrl == null ? "" : bigImageUrl;
    }

    public String getBirthday() {
	    return birthday == null ? "" : birthday;
    }

    public int getCardMoney() {
        return cardMoney;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCommentReplyCount() {
        return commentReplyCount;
    }

    public int getCompletion() {
        return completion;
    }

    public String getDlId() {
	    return dlId == null ? "" : dlId;
    }

    public String getEducation() {
	    return education == null ? "" : education;
    }

    public String getEmail() {
	    return email == null ? "" : email;
    }

    public String getFaceOssUrl() {
	    return faceOssUrl == null ? "" : faceOssUrl;
    }

    public int getFaqCount() {
        return faqCount;
    }

    public int getFaqReplyCount() {
        return faqReplyCount;
    }

    public int getFictitiousMoney() {
        return fictitiousMoney;
    }

    public String getFlag() {
	    return flag == null ? "" : flag;
    }

    public String getFullName() {
	    return fullName == null ? "" : fullName;
    }

    public String getGender() {
	    return gender == null ? "" : gender;
    }

    public int getId() {
        return id;
    }

    public String getIdCard() {
	    return idCard == null ? "" : idCard;
    }

    /**
     * An object that never had setIsNewUser called reports 0 here, the same as an explicitly
     * stored 0.
     */
    public int getIsNewUser() {
        return isNewUser;
    }

	public int getIsPassword() {
		return isPassword;
	}

    public String getNickName() {
	    return nickName == null ? "" : nickName;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public int getNoteReplyCount() {
        return noteReplyCount;
    }

    public String getOpenId() {
	    return openId == null ? "" : openId;
    }

    public String getPassword() {
	    return password == null ? "" : password;
    }

    public String getPhone() {
	    return phone == null ? "" : phone;
    }

    public String getQq() {
	    return qq == null ? "" : qq;
    }

    /**
     * Unlike the String getters and getTrainingMoney, this returns the raw field, so an unset
     * ranking comes back as null and unboxing it into an int throws NullPointerException. The
     * field has no private modifier, so other classes in this package can also assign it directly
     * without setRanking.
     */
    public Integer getRanking() {
	    return ranking;
    }

    public String getRegistTime() {
	    return registTime == null ? "" : registTime;
    }

    public String getSessionId() {
	    return sessionId == null ? "" : sessionId;
    }

    public String getSmalImageUrl() {
	    return smalImageUrl == null ? "" : smalImageUrl;
    }

    public int getState() {
        return state;
    }

    public String getToken() {
	    return token == null ? "" : token;
    }

    /**
     * This getter has a side effect: a null trainingMoney is overwritten with 0 before it is
     * returned. After setTrainingMoney(null), the first call both returns 0 and leaves the field
     * at 0, so any later serialization carries 0 instead of null.
     */
    public Integer getTrainingMoney() {
	    if (trainingMoney == null) {
		    trainingMoney = 0;
	    }
        return trainingMoney;
    }

    public int getType() {
        return type;
    }

    public String getUnionId() {
	    return unionId == null ? "" : unionId;
    }

    public String getVipEndDate() {
	    return vipEndDate == null ? "" : vipEndDate;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getVipStartDate() {
	    return vipStartDate == null ? "" : vipStartDate;
    }


    public String getWxNickName() {
	    return wxNickName == null ? "" : wxNickName;
    }

    public int getXkwMoney() {
        return xkwMoney;
    }

    public int getXtUserId() {
        return xtUserId;
    }

    public void setAccount(String account) {
	    this.account = account;
    }

    public void setAppTag(String appTag) {
	    this.appTag = appTag;
    }

    public void setArea(String area) {
	    this.area = area;
    }

    public void setBagMoney(int bagMoney) {
        this.bagMoney = bagMoney;
    }

    public void setBigImageUrl(String bigImageUrl) {
	    this.bigImageUrl = bigImageUrl;
    }

    public void setBirthday(String birthday) {
	    this.birthday = birthday;
    }

    public void setCardMoney(int cardMoney) {
        this.cardMoney = cardMoney;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentReplyCount(int commentReplyCount) {
        this.commentReplyCount = commentReplyCount;
    }

    public void setCompletion(int completion) {
        this.completion = completion;
    }

    public void setDlId(String dlId) {
	    this.dlId = dlId;
    }

    public void setEducation(String education) {
	    this.education = education;
    }

    public void setEmail(String email) {
	    this.email = email;
    }

    public void setFaceOssUrl(String faceOssUrl) {
	    this.faceOssUrl = faceOssUrl;
    }

    public void setFaqCount(int faqCount) {
        this.faqCount = faqCount;
    }

    public void setFaqReplyCount(int faqReplyCount) {
        this.faqReplyCount = faqReplyCount;
    }

    public void setFictitiousMoney(int fictitiousMoney) {
        this.fictitiousMoney = fictitiousMoney;
    }

    public void setFlag(String flag) {
	    this.flag = flag;
    }

    public void setFullName(String fullName) {
	    this.fullName = fullName;
    }

    public void setGender(String gender) {
	    this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
	    this.idCard = idCard;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

	public void setIsPassword(int isPassword) {
		this.isPassword = isPassword;
	}

    public void setNickName(String nickName) {
	    this.nickName = nickName;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public void setNoteReplyCount(int noteReplyCount) {
        this.noteReplyCount = noteReplyCount;
    }

    public void setOpenId(String openId) {
	    this.openId = openId;
    }

    public void setPassword(String password) {
	    this.password = password;
    }

    public void setPhone(String phone) {
	    this.phone = phone;
    }

    public void setQq(String qq) {
	    this.qq = qq;
    }

    public void setRanking(Integer ranking) {
	    this.ranking = ranking;
    }

    public void setRegistTime(String registTime) {
	    this.registTime = registTime;
    }

    public void setSessionId(String sessionId) {
	    this.sessionId = sessionId;
    }

    public void setSmalImageUrl(String smalImageUrl) {
	    this.smalImageUrl = smalImageUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setToken(String token) {
	    this.token = token;
    }

    /**
     * Accepts null, but the stored null lasts only until the next getTrainingMoney call turns it
     * into 0.
     */
    public void setTrainingMoney(Integer trainingMoney) {
	    this.trainingMoney = trainingMoney;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnionId(String unionId) {
	    this.unionId = unionId;
    }

    public void setVipEndDate(String vipEndDate) {
	    this.vipEndDate = vipEndDate;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipStartDate(String vipStartDate) {
	    this.vipStartDate = vipStartDate;
    }

    public void setWxNickName(String wxNickName) {
	    this.wxNickName = wxNickName;
    }

    public void setXkwMoney(int xkwMoney) {
        this.xkwMoney = xkwMoney;
    }

    public void setXtUserId(int xtUserId) {
        this.xtUserId = xtUserId;
    }

    /**
     * This field is declared among the methods rather than with the other fields; its position
     * changes nothing about how its getter and setter behave.
     */
    private String wxImgUrl;// WX图片地址

    public String getWxImgUrl() {
	    return wxImgUrl == null ? "" : wxImgUrl;
    }

    public void setWxImgUrl(String wxImgUrl) {
	    this.wxImgUrl = wxImgUrl;
    }

    /**
     * 最后登录时间
     */
    private String lastLoginTime;
    /**
     * 登录总天数
     */
    private int loginCount;
    /**
     * 用户退出状态;0已退出或没登录1已登录
     */
    private int logoutstatus;
    /**
     * 用户ip
     */
    private String ip;
    /**
     * 用户Ip所在的地区
     */
    private String ipAddress;
    /**
     * 银行名称
     */
    private String bank;
    /**
     * 银行卡号
     */
    private String bankCode;

	public String getBank() {
	    return bank == null ? "" : bank;
    }

    public String getBankCode() {
	    return bankCode == null ? "" : bankCode;
    }

    /**
     * ip and ipAddress are separate fields; setting ip does not fill ipAddress, which callers set
     * themselves.
     */
    public String getIp() {
	    return ip == null ? "" : ip;
    }

    public String getIpAddress() {
	    return ipAddress == null ? "" : ipAddress;
    }

    /**
     * The login total is a plain int set by callers; nothing in this class increments it or ties
     * it to lastLoginTime.
     */
    public int getLoginCount() {
        return loginCount;
    }

    public String getLastLoginTime() {
	    return lastLoginTime == null ? "" : lastLoginTime;
    }

    public void setBank(String bank) {
	    this.bank = bank;
    }

    public void setBankCode(String bankCode) {
	    this.bankCode = bankCode;
    }

    public void setIp(String ip) {
	    this.ip = ip;
    }

    public void setIpAddress(String ipAddress) {
	    this.ipAddress = ipAddress;
    }

    public void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }

    public void setLastLoginTime(String lastLoginTime) {
	    this.lastLoginTime = lastLoginTime;
    }

    /**
     * The accessor names use a lowercase s, so the bean property is logoutstatus; the setter's
     * parameter is spelled logoutStatus but writes the same field.
     */
    public int getLogoutstatus() {
	    return logoutstatus;
    }

    public void setLogoutstatus(int logoutStatus) {
        this.logoutstatus = logoutStatus;
    }
}
