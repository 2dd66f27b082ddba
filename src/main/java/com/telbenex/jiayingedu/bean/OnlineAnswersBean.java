package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * One answered topic, sent with the online assessment.
 */
public class OnlineAnswersBean {
    private String topicId;
    private List<String> answer;

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }
}
