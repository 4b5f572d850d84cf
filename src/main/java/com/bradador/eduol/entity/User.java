/*
 * Holds one user's account data in a Serializable bean: identity, profile and contact details,
 * balances, a VIP flag, an overall score with a per-item score list, an order detail, and activity
 * counters. Some getters turn null into an empty string or zero when read. Some of these also
 * store that default back in the field, while others only return it. The remaining getters return
 * the field as stored, including null.
 */
package com.bradador.eduol.entity;

import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.mine.UserColligationScore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class User implements Serializable {
    /**
     * Java serialization compares this value when it reads a User back. Changing it makes
     * previously serialized instances fail with InvalidClassException, while adding fields under
     * the same value leaves them readable, with the new fields at their defaults.
     */
    private static final long serialVersionUID = -7755833710137889590L;

    /**
     * Boxed Integer fields stay null until set, and only some getters below guard against that, so
     * unboxing one of the others into an int can throw NullPointerException.
     */
    private Integer id;

    private Integer state;
    private String registTime;
    private String lastLoginTime;
    private Integer completion;
    private Integer schoolId;

    private String account;
    private String nickName;
    private String password;
    private String fullName;
    private String bigImageUrl;
    private String smalImageUrl;
    private String phone;
    private String qq;
    private String wxNickName;
    private String wxImgUrl;
    private String email;
    private Integer gender;
    private String idCard;
    private String dlId;
    private Integer points;
    private Integer xkwMoney;
    private Integer bagMoney;

    /**
     * Serialized along with the User, so OrderDetial has to be Serializable, or writing a user
     * that holds one throws NotSerializableException.
     */
    private OrderDetial orderDetial;
    /**
     * A primitive int, so a user whose VIP flag was never set reads as 0.
     */
    private int ifVip;
    private double colligationScore;
    /**
     * Package-private and starts as an empty ArrayList, so its getter returns a non-null list
     * unless a setter passed null; the getter returns this same list, not a copy.
     */
    List<UserColligationScore> userColligationScores = new ArrayList<>(0);

    public String getAccount() {
        return account;
    }

    public Integer getBagMoney() {
        // Writes 0 into the field, so after the first call later reads and serialization see 0,
        // not null.
        if (bagMoney == null) {
            bagMoney = 0;
        }
        return bagMoney;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    /**
     * Unlike the Integer balances, cardMoney is a String; it is declared with the counters at the
     * end of the class.
     */
    public String getCardMoney() {
        return cardMoney;
    }

    public double getColligationScore() {
        if (colligationScore == 0) {
            colligationScore = 0d;
        }
        return colligationScore;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public Integer getCommentReplyCount() {
        return commentReplyCount;
    }

    public Integer getCompletion() {
        return completion;
    }

    public Integer getDataShareCount() {
        return dataShareCount;
    }

    public Integer getDiscussCount() {
        return discussCount;
    }

    public Integer getDiscussReplyCount() {
        return discussReplyCount;
    }

    public String getDlId() {
        return dlId;
    }

    public String getEmail() {
        // A null email is replaced by "" and kept in the field; fullName, idCard, nickName, phone
        // and qq below work the same way.
        if (email == null) {
            email = "";
        }
        return email;
    }

    public Integer getFaqCount() {
        return faqCount;
    }

    public Integer getFaqGoodCount() {
        return faqGoodCount;
    }

    public Integer getFaqReplyCount() {
        return faqReplyCount;
    }

    public String getFullName() {
        if (fullName == null) {
            fullName = "";
        }
        return fullName;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getId() {
        return id;
    }

    public String getIdCard() {
        if (idCard == null) {
            idCard = "";
        }
        return idCard;
    }

    public int getIfVip() {
        return ifVip;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getNickName() {
        if (nickName == null) {
            nickName = "";
        }
        return nickName;
    }

    public Integer getNoteCount() {
        return noteCount;
    }

    public Integer getNoteReplyCount() {
        return noteReplyCount;
    }

    public OrderDetial getOrderDetial() {
        return orderDetial;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        if (phone == null) {
            phone = "";
        }
        return phone;
    }

    public Integer getPoints() {
        return points;
    }

    public String getQq() {
        if (qq == null) {
            qq = "";
        }
        return qq;
    }

    public Integer getRanking() {
        return ranking;
    }

    public String getRegistTime() {
        return registTime;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public String getSmalImageUrl() {
        return smalImageUrl;
    }

    public Integer getState() {
        return state;
    }

    public Integer getStealCount() {
        return stealCount;
    }

    public List<UserColligationScore> getUserColligationScores() {
        return userColligationScores;
    }

    public Integer getVideoShareCount() {
        return videoShareCount;
    }

    public String getWxImgUrl() {
        // Returns "" for null without assigning it, so the field itself stays null; wxNickName
        // does the same.
        return wxImgUrl == null ? "" : wxImgUrl;
    }

    public String getWxNickName() {
        return wxNickName == null ? "" : wxNickName;
    }

    public Integer getXkwMoney() {
        // The null test runs before unboxing, so a null balance yields 0 instead of a
        // NullPointerException, and the field keeps its null.
        return xkwMoney == null ? 0 : xkwMoney;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Accepts null; the next getBagMoney call then resets the field to 0.
     */
    public void setBagMoney(Integer bagMoney) {
        this.bagMoney = bagMoney;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setCardMoney(String cardMoney) {
        this.cardMoney = cardMoney;
    }

    public void setColligationScore(double colligationScore) {
        this.colligationScore = colligationScore;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentReplyCount(Integer commentReplyCount) {
        this.commentReplyCount = commentReplyCount;
    }

    public void setCompletion(Integer completion) {
        this.completion = completion;
    }

    public void setDataShareCount(Integer dataShareCount) {
        this.dataShareCount = dataShareCount;
    }

    public void setDiscussCount(Integer discussCount) {
        this.discussCount = discussCount;
    }

    public void setDiscussReplyCount(Integer discussReplyCount) {
        this.discussReplyCount = discussReplyCount;
    }

    public void setDlId(String dlId) {
        this.dlId = dlId;
    }

    /**
     * Accepts null, which the next getEmail call turns into "".
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setFaqCount(Integer faqCount) {
        this.faqCount = faqCount;
    }

    public void setFaqGoodCount(Integer faqGoodCount) {
        this.faqGoodCount = faqGoodCount;
    }

    public void setFaqReplyCount(Integer faqReplyCount) {
        this.faqReplyCount = faqReplyCount;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIfVip(int ifVip) {
        this.ifVip = ifVip;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNoteCount(Integer noteCount) {
        this.noteCount = noteCount;
    }

    public void setNoteReplyCount(Integer noteReplyCount) {
        this.noteReplyCount = noteReplyCount;
    }

    public void setOrderDetial(OrderDetial orderDetial) {
        this.orderDetial = orderDetial;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPoints(Integer points) {
        this.points = points;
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

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public void setSmalImageUrl(String smalImageUrl) {
        this.smalImageUrl = smalImageUrl;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setStealCount(Integer stealCount) {
        this.stealCount = stealCount;
    }

    /**
     * Passing null here makes getUserColligationScores return null.
     */
    public void setUserColligationScores(List<UserColligationScore> userColligationScores) {
        this.userColligationScores = userColligationScores;
    }

    public void setVideoShareCount(Integer videoShareCount) {
        this.videoShareCount = videoShareCount;
    }

    public void setWxImgUrl(String wxImgUrl) {
        this.wxImgUrl = wxImgUrl;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    public void setXkwMoney(Integer xkwMoney) {
        this.xkwMoney = xkwMoney;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows. None of them
     * has a defaulting getter, so each reads as null until it is set.
     */
    private String cardMoney;
    private Integer ranking;
    private Integer noteCount;
    private Integer stealCount;
    private Integer noteReplyCount;
    private Integer dataShareCount;
    private Integer discussCount;
    private Integer discussReplyCount;
    private Integer videoShareCount;
    private Integer faqCount;
    private Integer faqReplyCount;
    private Integer faqGoodCount;
    private Integer commentCount;
    private Integer commentReplyCount;
}
