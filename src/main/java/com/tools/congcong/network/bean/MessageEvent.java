package com.tools.congcong.network.bean;

/**
 * EventBus message between screens; MainActivity and LoginActivity read its text.
 */
public class MessageEvent {

    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
