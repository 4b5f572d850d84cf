/*
 * The outer type holds no fields of its own; the record lives in the nested static VBean, whose
 * two nested lists hold one entry per day. Every nested type is Serializable too, so the whole
 * record can be written with Java serialization as one object, and all of them expose getters
 * only.
 */
package com.bradador.eduol.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * The user's learning record.
 */
public class LearnRecordRsBean implements Serializable {




    /**
     * The record itself: days in a row, questions answered, correct rate, hours, and per day the
     * correct rate and the watched time.
     */
    public static class VBean implements Serializable {

        /**
         * The primitive int counts read 0 when unset, while the per-day Integers in the nested
         * lists can be null.
         */
        private int continousDay;
        private int totalAnswerNum;
        private int correctRate;
        /**
         * The total time is kept as text, unlike the numeric counts beside it.
         */
        private String allTimes;
        private List<CorrectRateListBean> correctRateList;
        private List<TimeListBean> timeList;

        public int getContinousDay() {
            return continousDay;
        }

        public int getTotalAnswerNum() {
            return totalAnswerNum;
        }

        public int getCorrectRate() {
            return correctRate;
        }

        public String getAllTimes() {
            return allTimes;
        }

        public List<CorrectRateListBean> getCorrectRateList() {
            return correctRateList;
        }

        public List<TimeListBean> getTimeList() {
            return timeList;
        }

        public static class CorrectRateListBean implements Serializable {

            private String date;
            private Integer correctRate;

            public String getDate() {
                return date;
            }

            public Integer getCorrectRate() {
                return correctRate;
            }
        }

        public static class TimeListBean implements Serializable {

            private String date;
            /**
             * Watch time of that day, as a nullable Integer.
             */
            private Integer watchTimes;

            public String getDate() {
                return date;
            }

            public Integer getWatchTimes() {
                return watchTimes;
            }
        }
    }
}
