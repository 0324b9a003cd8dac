/*
 * Holds one conversation: its id, recipient ids, messages, a broadcast flag and text, and the time
 * of its last message. Two conversations are equal when their ids match, and they sort by
 * last-message time, so Collections.sort puts a list of them oldest first.
 */
package com.sellero.utilities.entities;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class Conversation implements Comparable
{
    private boolean isBroadcast;
    private String id;
    private Date lastMessageGMT;
    private ArrayList<Message> messages;
    private ArrayList<String> recipients;
    private String broadcastMessage;

    public Conversation(String id)
    {
        this.messages = new ArrayList<>();
        this.recipients = new ArrayList<>();
        this.id = id;
    }

    @Override
    public boolean equals(Object o)
    {
        boolean result = false;

        if (o != null && o instanceof Conversation)
        {
            Conversation convo = (Conversation) o;
            // Only the id counts, so this needs a non-null id; messages and recipients are
            // ignored.
            result = this.id.equals(convo.getId());
        }

        return result;
    }

    public boolean isBroadcast() {
        return isBroadcast;
    }

    public void setBroadcast(boolean broadcast) {
        isBroadcast = broadcast;
    }

    public void setBroadcastMessage(String broadcastMessage) {
        this.broadcastMessage = broadcastMessage;
    }

    public String getBroadcastMessage() {
        return this.broadcastMessage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setLastMessageGMT(Date lastMessageGMT) {
        this.lastMessageGMT = lastMessageGMT;
    }

    public Date getLastMessageGMT() {
        return lastMessageGMT;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this conversation.
     */
    public ArrayList<String> getRecipients() {
        return recipients;
    }

    public void addRecipient(String recipientId)
    {
        recipients.add(recipientId);
    }
    /**
     * Appends every id in order and keeps any already present, so a recipient can appear twice.
     */
    public void addRecipient(Collection<String> recipientIds)
    {
        recipients.addAll(recipientIds);
    }

    public ArrayList<Message> getMessages() {
        return this.messages;
    }

    public void addMessage(Message msg) {
        this.messages.add(msg);
    }

    public void addMessage(Collection<Message> msgs)
    {
        this.messages.addAll(msgs);
    }

    @Override
    public int compareTo(@NonNull Object o)
    {
        // Both conversations need a last-message time set; an argument that is not a Conversation
        // fails the cast with ClassCastException.
        Conversation nc = (Conversation) o;
        return lastMessageGMT.compareTo(nc.lastMessageGMT);
    }
}
