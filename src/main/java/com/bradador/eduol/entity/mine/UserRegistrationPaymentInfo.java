/*
 * Holds a registration-and-payment record as three levels of nested beans. The outer object
 * carries one person's ID card, phone, sex name, name and work address, plus a list of
 * StudentSchoolListBean entries. Each entry carries course, school, exam and contact details, plus
 * its own list of FinPaymentRecordVOListBean payment records. Data goes in through the setters and
 * comes back through getters that turn a null String or list into an empty one, so display code
 * can read fields without null checks; payMoney is the exception. The classes hold no logic and
 * share no state beyond the links between inner-class instances.
 */
package com.bradador.eduol.entity.mine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserRegistrationPaymentInfo implements Serializable {

    /**
     * Fixed serialization version for the outer class; changing it makes previously serialized
     * instances fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 121111222L;
    private String idCard;
    private String phone;
    private String sexName;
    private String stuName;
    private String workAddress;
    /**
     * May stay null until setStudentSchoolList is called; the getter hides that case.
     */
    private List<StudentSchoolListBean> studentSchoolList;

    public String getIdCard() {
        return idCard == null ? "" : idCard;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getSexName() {
        return sexName == null ? "" : sexName;
    }

    public String getStuName() {
        return stuName == null ? "" : stuName;
    }

    /**
     * When the field is null this builds a fresh empty ArrayList on every call and does not store
     * it, so items added to the returned list are lost; call setStudentSchoolList to attach a list
     * that persists.
     */
    public List<StudentSchoolListBean> getStudentSchoolList() {
        return studentSchoolList == null ? new ArrayList<StudentSchoolListBean>() : studentSchoolList;
    }

    public String getWorkAddress() {
        return workAddress == null ? "" : workAddress;
    }

    /**
     * Setters store the argument as given, null included; the matching getter then reports null as
     * an empty String.
     */
    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public void setStudentSchoolList(List<StudentSchoolListBean> studentSchoolList) {
        this.studentSchoolList = studentSchoolList;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the
     * UserRegistrationPaymentInfo that created it and must be made through an outer instance, as
     * in info.new StudentSchoolListBean(); serializing it also writes that outer object.
     */
    public class StudentSchoolListBean implements Serializable {

        private String accountCategoryName2;
        private String certificateName;
        private String courseName;
        private String createTime;
        /**
         * Primitive ints default to 0 when never set, so 0 cannot be told apart from a missing
         * value.
         */
        private int examYears;
        private String levelName1;
        private String majorName1;
        private int payState;
        private String periodName;
        private String protectUserName;
        private String protectUserPhone;
        private String provinceName;
        private String schoolName1;
        private String teacherUserName;
        private String teacherUserPhone;
        private String title;
        private List<FinPaymentRecordVOListBean> finPaymentRecordVOList;

        public String getAccountCategoryName2() {
            return accountCategoryName2 == null ? "" : accountCategoryName2;
        }

        public String getCertificateName() {
            return certificateName == null ? "" : certificateName;
        }

        public String getCourseName() {
            return courseName == null ? "" : courseName;
        }

        /**
         * Kept as plain text; no date parsing or format check happens here.
         */
        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public int getExamYears() {
            return examYears;
        }

        /**
         * Same rule as the outer list getter: a null field yields a new, unstored empty list on
         * each call.
         */
        public List<FinPaymentRecordVOListBean> getFinPaymentRecordVOList() {
            return finPaymentRecordVOList == null ? new ArrayList<FinPaymentRecordVOListBean>() : finPaymentRecordVOList;
        }

        public String getLevelName1() {
            return levelName1 == null ? "" : levelName1;
        }

        public String getMajorName1() {
            return majorName1 == null ? "" : majorName1;
        }

        /**
         * Returned as stored with no range check; any int code the setter received comes back
         * unchanged.
         */
        public int getPayState() {
            return payState;
        }

        public String getPeriodName() {
            return periodName == null ? "" : periodName;
        }

        public String getProtectUserName() {
            return protectUserName == null ? "" : protectUserName;
        }

        public String getProtectUserPhone() {
            return protectUserPhone == null ? "" : protectUserPhone;
        }

        public String getProvinceName() {
            return provinceName == null ? "" : provinceName;
        }

        public String getSchoolName1() {
            return schoolName1 == null ? "" : schoolName1;
        }

        public String getTeacherUserName() {
            return teacherUserName == null ? "" : teacherUserName;
        }

        public String getTeacherUserPhone() {
            return teacherUserPhone == null ? "" : teacherUserPhone;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setAccountCategoryName2(String accountCategoryName2) {
            this.accountCategoryName2 = accountCategoryName2;
        }

        public void setCertificateName(String certificateName) {
            this.certificateName = certificateName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExamYears(int examYears) {
            this.examYears = examYears;
        }

        public void setFinPaymentRecordVOList(List<FinPaymentRecordVOListBean> finPaymentRecordVOList) {
            this.finPaymentRecordVOList = finPaymentRecordVOList;
        }

        public void setLevelName1(String levelName1) {
            this.levelName1 = levelName1;
        }

        public void setMajorName1(String majorName1) {
            this.majorName1 = majorName1;
        }

        public void setPayState(int payState) {
            this.payState = payState;
        }

        public void setPeriodName(String periodName) {
            this.periodName = periodName;
        }

        public void setProtectUserName(String protectUserName) {
            this.protectUserName = protectUserName;
        }

        public void setProtectUserPhone(String protectUserPhone) {
            this.protectUserPhone = protectUserPhone;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setSchoolName1(String schoolName1) {
            this.schoolName1 = schoolName1;
        }

        public void setTeacherUserName(String teacherUserName) {
            this.teacherUserName = teacherUserName;
        }

        public void setTeacherUserPhone(String teacherUserPhone) {
            this.teacherUserPhone = teacherUserPhone;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        /**
         * Nested one level deeper, so an instance needs an existing StudentSchoolListBean, as in
         * entry.new FinPaymentRecordVOListBean(), and holds a reference to it.
         */
        public class FinPaymentRecordVOListBean implements Serializable{
            private String imagesUrl;
            private String payMoney;
            private String payType;
            private String payment;
            private int state;
            private String time;

            public String getImagesUrl() {
                return imagesUrl == null ? "" : imagesUrl;
            }

            /**
             * Unlike the other String getters here, this returns the field unchanged, so it yields
             * null when payMoney was never set and callers must check for that before using it.
             */
            public String getPayMoney() {
                return payMoney;
            }

            public String getPayType() {
                return payType == null ? "" : payType;
            }

            public String getPayment() {
                return payment == null ? "" : payment;
            }

            /**
             * Defaults to 0 if setState was never called.
             */
            public int getState() {
                return state;
            }

            public String getTime() {
                return time == null ? "" : time;
            }

            public void setImagesUrl(String imagesUrl) {
                this.imagesUrl = imagesUrl;
            }

            public void setPayMoney(String payMoney) {
                this.payMoney = payMoney;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public void setPayment(String payment) {
                this.payment = payment;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
