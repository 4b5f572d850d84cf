package com.bradador.eduol.ui.activity.shop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a book's comments and the average of all their scores.
 */
public class ShopCommentBean implements Serializable {

    private CommentPage comment;
    private Score score;

    public CommentPage getComment() {
        return comment;
    }

    public Score getScore() {
        return score;
    }

    public static class CommentPage implements Serializable {

        private List<ShopCommentInfo> records;
        private int total;
        private int pages;

        public List<ShopCommentInfo> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }
    }

    public static class Score implements Serializable {

        /** One decimal, e.g. "4.5"; "0.0" when there is no comment. */
        private String average;

        public String getAverage() {
            return average;
        }
    }
}
