/*
 * Receives server messages through processMessage; the two connection callbacks do nothing unless
 * overridden.
 */
package com.ralvelio.jqkpro.network;

public abstract class MessageHandler {
    public abstract void processMessage(Message message);

    /** Only the handler registered with NetworkUtil hears of the connection. */
    public void onConnectionFail() {
    }

    public void onDisconnected() {
    }
}
