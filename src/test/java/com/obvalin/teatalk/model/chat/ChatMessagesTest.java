/*
 * Round-trips a MessagePlainText through its multimedia bytes and checks the link survives.
 */
package com.obvalin.teatalk.model.chat;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Chat messages come back from their stored bytes as they were sent.
 */
public class ChatMessagesTest {

    @Test
    public void plainTextMessageReadsBackItsLink() {
        MessagePlainText sent = new MessagePlainText();
        sent.setTitle("Your bill is ready");
        sent.setDate(1714550400000L);
        sent.setDescription("May 2024");
        sent.setUrl("https://example.com/bill/2024-05");

        MessagePlainText read = new MessagePlainText();
        // A fresh message built only from getMultimedia must recover the url, so that field has to
        // travel in those bytes.
        read.setMultimedia(sent.getMultimedia());
        assertEquals("https://example.com/bill/2024-05", read.getUrl());
    }
}
