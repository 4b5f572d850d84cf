/*
 * Response shape for a comment listing, matching the sample JSON in the class doc. The top level
 * holds S and the V payload, and V holds the comment page, Total, per-scoretype counts and scort.
 * Each nested static class mirrors one JSON object, with field names spelled exactly as the keys,
 * underscores and capitals included, so a renamed field no longer lines up with its key. Only
 * getScort adds logic, substituting a default when the value is missing.
 */
package com.bradador.eduol.entity.course;

import java.util.List;

public class CommentListRsBean {

    /**
     * S : true
     * V : {"AppCommentsList":[{"content":"讲义","courseId":110,"diggUp":0,"id":8,"itemsId":0,"number":0,"project_id":10056,"recordTime":"2019-09-17 20:02:35","score":5,"score_type":0,"state":1,"toAppComment":[],"user":{"id":10314,"state":0},"userId":10314,"version":1}],"Total":1,"number":[{"number":"1","scoretype":"5"},{"number":"0","scoretype":"4"},{"number":"0","scoretype":"3"},{"number":"0","scoretype":"2"},{"number":"0","scoretype":"1"}],"scort":"5.0"}
     */

    private String S;
    /**
     * V holds the nested VBean payload. It stays null until set, so callers check it before
     * reaching into the list or the totals.
     */
    private VBean V;

    public String getS() {
        return S;
    }

    public void setS(String S) {
        this.S = S;
    }

    public VBean getV() {
        return V;
    }

    public void setV(VBean V) {
        this.V = V;
    }

    /**
     * Payload under V. Its getters return the stored references, so a caller that changes the list
     * from getAppCommentsList changes the bean's own list.
     */
    public static class VBean {
        /**
         * AppCommentsList : [{"content":"讲义","courseId":110,"diggUp":0,"id":8,"itemsId":0,"number":0,"project_id":10056,"recordTime":"2019-09-17 20:02:35","score":5,"score_type":0,"state":1,"toAppComment":[],"user":{"id":10314,"state":0},"userId":10314,"version":1}]
         * Total : 1
         * number : [{"number":"1","scoretype":"5"},{"number":"0","scoretype":"4"},{"number":"0","scoretype":"3"},{"number":"0","scoretype":"2"},{"number":"0","scoretype":"1"}]
         * scort : 5.0
         */

        private int Total;
        private String scort;
        /**
         * Both lists are null when never set; unlike scort they get no default.
         */
        private List<AppCommentsListBean> AppCommentsList;
        private List<NumberBean> number;

        public List<AppCommentsListBean> getAppCommentsList() {
            return AppCommentsList;
        }

        public List<NumberBean> getNumber() {
            return number;
        }

        /**
         * Returns "5" when scort was never set or was set to null, and otherwise the stored text
         * unchanged. For the sample, "5.0" comes back as "5.0", and a missing key yields "5", so
         * callers never get null here.
         */
        public String getScort() {
            return scort==null?"5":scort;
        }

        /**
         * Total is a primitive int, so it reads 0 when never set, not null. The sample gives 1,
         * matching its single entry in AppCommentsList.
         */
        public int getTotal() {
            return Total;
        }

        public void setAppCommentsList(List<AppCommentsListBean> AppCommentsList) {
            this.AppCommentsList = AppCommentsList;
        }

        public void setNumber(List<NumberBean> number) {
            this.number = number;
        }

        public void setScort(String scort) {
            this.scort = scort;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        /**
         * One comment entry. Every numeric field is an int, so absent keys read as 0; user is a
         * nested UserBean, while replies reuse AppComment from the same package.
         */
        public static class AppCommentsListBean {
            /**
             * content : 讲义
             * courseId : 110
             * diggUp : 0
             * id : 8
             * itemsId : 0
             * number : 0
             * project_id : 10056
             * recordTime : 2019-09-17 20:02:35
             * score : 5
             * score_type : 0
             * state : 1
             * toAppComment : []
             * user : {"id":10314,"state":0}
             * userId : 10314
             * version : 1
             */

            private String content;
            private int courseId;
            private int diggUp;
            private int id;
            private int itemsId;
            /**
             * A single int on each comment, distinct from the NumberBean list on VBean, whose
             * values are strings.
             */
            private int number;
            private int project_id;
            private String recordTime;
            private int score;
            private int score_type;
            private int state;
            private UserBean user;
            private int userId;
            private int version;
            /**
             * Replies under this comment, typed as AppComment. The sample gives an empty array,
             * and the field is null until set.
             */
            private List<AppComment> toAppComment;
            /**
             * Not part of the sample JSON. It starts false on each new instance and changes only
             * through setZan.
             */
            private boolean isZan=false;

            public String getContent() {
                return content;
            }

            public int getCourseId() {
                return courseId;
            }

            public int getDiggUp() {
                return diggUp;
            }

            public int getId() {
                return id;
            }

            public int getItemsId() {
                return itemsId;
            }

            public int getNumber() {
                return number;
            }

            public int getProject_id() {
                return project_id;
            }

            public String getRecordTime() {
                return recordTime;
            }

            public int getScore() {
                return score;
            }

            public int getScore_type() {
                return score_type;
            }

            public int getState() {
                return state;
            }

            public UserBean getUser() {
                return user;
            }

            public int getUserId() {
                return userId;
            }

            public int getVersion() {
                return version;
            }

            public boolean isZan() {
                return isZan;
            }

            public List<AppComment> getToAppComment() {
                return toAppComment;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public void setDiggUp(int diggUp) {
                this.diggUp = diggUp;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setItemsId(int itemsId) {
                this.itemsId = itemsId;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setProject_id(int project_id) {
                this.project_id = project_id;
            }

            public void setRecordTime(String recordTime) {
                this.recordTime = recordTime;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setScore_type(int score_type) {
                this.score_type = score_type;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setVersion(int version) {
                this.version = version;
            }
            public void setZan(boolean zan) {
                isZan = zan;
            }
            public void setToAppComment(List<AppComment> toAppComment) {
                this.toAppComment = toAppComment;
            }

            /**
             * Author summary. The sample shows only id and state, so nickName and smalImageUrl
             * stay null when those keys are absent, while id and state fall back to 0.
             */
            public static class UserBean {
                /**
                 * id : 10314
                 * state : 0
                 */

                private int id;
                private String nickName;
                private String smalImageUrl;
                private int state;

                public int getId() {
                    return id;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getSmalImageUrl() {
                    return smalImageUrl;
                }

                public int getState() {
                    return state;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public void setSmalImageUrl(String smalImageUrl) {
                    this.smalImageUrl = smalImageUrl;
                }

                public void setState(int state) {
                    this.state = state;
                }
            }
        }

        /**
         * One row of the number array. Both values are strings, so callers parse them before doing
         * arithmetic. The sample lists scoretype "5" down to "1", with number "1" only against
         * "5".
         */
        public static class NumberBean {
            /**
             * number : 1
             * scoretype : 5
             */

            private String number;
            private String scoretype;

            public String getNumber() {
                return number;
            }

            public String getScoretype() {
                return scoretype;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setScoretype(String scoretype) {
                this.scoretype = scoretype;
            }
        }
    }
}
