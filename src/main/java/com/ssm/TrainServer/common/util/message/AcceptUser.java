/*
 * Holds a message's list of recipients and its text content as plain mutable fields with getters
 * and setters; nothing is checked, so either field may be null.
 */
package com.ssm.TrainServer.common.util.message;

import java.util.List;

/**
 * 消息
 */
public class AcceptUser {

    /**
     * 消息接收者
     */
    private List<String> acceptUser;
    /**
     * 消息内容
     */
    private String content;

    public void setAcceptUser(List<String> acceptUser) {
        this.acceptUser = acceptUser;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getAcceptUser() {
        return acceptUser;
    }

    public String getContent() {
        return content;
    }
}
