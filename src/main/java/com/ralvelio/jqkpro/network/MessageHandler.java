package com.ralvelio.jqkpro.network;

public abstract class MessageHandler {
    public abstract void processMessage(Message message);

    public abstract void onConnectionFail();

    public abstract void onDisconnected();
}
