/*
 * Describes a tree of entries two levels deep. The outer bean carries its own code, parentCode,
 * level, name, pinYin, firstChar, rang and state, plus a typed list of JobCredentialsListBean
 * children. The nested class repeats the same ten fields, but its own jobCredentialsList is an
 * Object, so the typed nesting stops after one level. Every accessor is a plain pass-through. No
 * method checks that a child's parentCode matches the outer code or that level values are
 * consistent.
 */
package com.bradador.eduol.entity.work;

import java.util.List;

public class CredentialsByTreeBean {

    private Integer code;
    private String firstChar;
    private Integer id;
    /**
     * The list is stored and returned by reference, so edits a caller makes to the returned list
     * change this bean. It is null until set, so iterate it only after a null check.
     */
    private List<JobCredentialsListBean> jobCredentialsList;
    private Integer level;
    private String name;
    private Integer parentCode;
    private String pinYin;
    /**
     * Like the other Integer fields, rang stays null when absent and throws NullPointerException
     * if unboxed.
     */
    private Integer rang;
    private Integer state;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<JobCredentialsListBean> getJobCredentialsList() {
        return jobCredentialsList;
    }

    public void setJobCredentialsList(List<JobCredentialsListBean> jobCredentialsList) {
        this.jobCredentialsList = jobCredentialsList;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getParentCode() {
        return parentCode;
    }

    public void setParentCode(Integer parentCode) {
        this.parentCode = parentCode;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public Integer getRang() {
        return rang;
    }

    public void setRang(Integer rang) {
        this.rang = rang;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Declared static, so instances are created without an enclosing CredentialsByTreeBean and
     * hold no reference to one. A child shares no state with the bean whose list contains it.
     */
    public static class JobCredentialsListBean {

        private Integer code;
        private String firstChar;
        private Integer id;
        /**
         * Typed Object rather than a list, so any deeper children arrive as whatever object was
         * stored and must be type-checked before casting.
         */
        private Object jobCredentialsList;
        private Integer level;
        private String name;
        private Integer parentCode;
        private String pinYin;
        private Integer rang;
        private Integer state;

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public String getFirstChar() {
            return firstChar;
        }

        public void setFirstChar(String firstChar) {
            this.firstChar = firstChar;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Object getJobCredentialsList() {
            return jobCredentialsList;
        }

        public void setJobCredentialsList(Object jobCredentialsList) {
            this.jobCredentialsList = jobCredentialsList;
        }

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getParentCode() {
            return parentCode;
        }

        public void setParentCode(Integer parentCode) {
            this.parentCode = parentCode;
        }

        public String getPinYin() {
            return pinYin;
        }

        public void setPinYin(String pinYin) {
            this.pinYin = pinYin;
        }

        public Integer getRang() {
            return rang;
        }

        public void setRang(Integer rang) {
            this.rang = rang;
        }

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
        }
    }
}
