/*
 * Holds one message template text together with its id, both plain strings that are set and read
 * through getters and setters with no checks.
 */
package com.talmetec.model.gift;

public class MessageSendWords {

    private String messageTemplateId;
    private String messageTemplate;

    public String getMessageTemplateId() {
        return messageTemplateId;
    }

    public void setMessageTemplateId(String messageTemplateId) {
        this.messageTemplateId = messageTemplateId;
    }

    public String getMessageTemplate() {
        return messageTemplate;
    }

    public void setMessageTemplate(String messageTemplate) {
        this.messageTemplate = messageTemplate;
    }
}
