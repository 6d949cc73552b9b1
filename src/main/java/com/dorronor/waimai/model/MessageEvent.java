package com.dorronor.waimai.model;

/** An EventBus message between screens. */
public class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
