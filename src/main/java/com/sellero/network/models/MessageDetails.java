/*
 * Realm-persisted conversation entry. It holds the contact number and name, two last-message time
 * strings, a broadcast flag, and RealmLists of messages, replies and recipients. It has no logic:
 * each setter stores the given reference without copying.
 */
package com.sellero.network.models;

import io.realm.RealmList;
import io.realm.RealmObject;

public class MessageDetails extends RealmObject {

    private String phone_number;
    private String name;
    /**
     * This time string and the next one, suffixed dt and gmt, are stored side by side. Neither is
     * parsed here.
     */
    private String last_message_dt;
    private String last_message_gmt;
    /**
     * Messages and replies share the MessageHistory type but are kept in separate lists.
     */
    private RealmList<MessageHistory> messages;
    private boolean broadcast;
    private RealmList<MessageHistory> replies;
    private RealmList<Recipient> recipients;

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLast_message_dt() {
        return last_message_dt;
    }

    public void setLast_message_dt(String last_message_dt) {
        this.last_message_dt = last_message_dt;
    }

    public String getLast_message_gmt() {
        return last_message_gmt;
    }

    public void setLast_message_gmt(String last_message_gmt) {
        this.last_message_gmt = last_message_gmt;
    }

    public RealmList<MessageHistory> getMessages() {
        return messages;
    }

    public void setMessages(RealmList<MessageHistory> messages) {
        this.messages = messages;
    }

    public boolean isBroadcast() {
        return broadcast;
    }

    public void setBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    public RealmList<MessageHistory> getReplies() {
        return replies;
    }

    public void setReplies(RealmList<MessageHistory> replies) {
        this.replies = replies;
    }

    public RealmList<Recipient> getRecipients() {
        return recipients;
    }

    public void setRecipients(RealmList<Recipient> recipients) {
        this.recipients = recipients;
    }
}
