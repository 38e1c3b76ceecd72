// Stand-in for IMessage of the jiguang IMUI message list (cn.jiguang.imui:messagelist, not served
// by any registry), in the form this app uses: the message model that MsgListAdapter shows.
package cn.jiguang.imui.commons.models;

public interface IMessage {

    /** Identifies the message; MsgListAdapter.updateMessage finds a message by it. */
    String getUUID();

    /** 1 for a message the local user sent, anything else for a received one. */
    int getUserType();

    /** Account id of the sender. */
    long getSendId();

    /** The message's type number from the server (group notices use 3, 4, 5 and 9). */
    int getMessageType();

    /** MsgListAdapter.TEXT, IMAGE, VOICE or VIDEO. */
    String getMessagePattern();

    /** Text of a TEXT message or notice. */
    String getText();

    /** Path or URL of the picture, voice or video. */
    String getMediaFilePath();

    /** Length of a voice or video in seconds, or null. */
    Long getDuration();

    /** "SEND_GOING", "SEND_FAILED", "SEND_SUCCEED" or another state; shown for sent messages. */
    String getMessageStatus();

    /** Avatar path or URL of the sender. */
    String getAvatar();

    /** Nickname of the sender. */
    String getNickname();
}
