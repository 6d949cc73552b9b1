package com.dorronor.waimai.model;

/** An EventBus message: the screens that show the cart's counts refresh on theirs. */
public class MessageEvent {
    /**
     * Receivers tell events apart by this text alone.
     */
    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
