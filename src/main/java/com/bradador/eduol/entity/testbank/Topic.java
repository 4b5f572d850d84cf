/*
 * Read-only question or reply together with its author; replies are Topic objects too, so a thread
 * forms a tree through getAskUserReplyList.
 */
package com.bradador.eduol.entity.testbank;

import com.bradador.eduol.entity.User;
import java.io.Serializable;
import java.util.List;

/**
 * A question asked about a chapter, or a reply to one.
 */
public class Topic implements Serializable {

    private Integer id;
    private String title;
    private String content;
    private String recordTime;
    private String userAddr;
    private User user;
    /**
     * Nested replies may hold their own reply lists; the class sets no depth limit, and the list
     * is null when none is set.
     */
    private List<Topic> askUserReplyList;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getUserAddr() {
        return userAddr;
    }

    public User getUser() {
        return user;
    }

    public List<Topic> getAskUserReplyList() {
        return askUserReplyList;
    }
}
