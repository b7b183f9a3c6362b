/*
 * Routes each betting and flipping message to one call on a shared IChatListener, picked by the
 * command. Betting, calling and passing read their leading fields here and also pass the Message
 * on for what follows, while the flip and table commands hand it over whole. The listener comes
 * from setListenner and must be set before messages arrive. Other commands are ignored, and a
 * short payload ends in a printed IOException.
 */
package com.ralvelio.jqkpro.clientservice;

import com.ralvelio.jqkpro.base.IChatListener;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.MessageHandler;
import com.ralvelio.jqkpro.statics.CMDClient;

import java.io.DataInputStream;
import java.io.IOException;

/** Decodes the Xì Tố, Liêng and Poker commands, in the same way as ProcessHandler. */
public class XiToHandler extends MessageHandler {
    private static XiToHandler instance;
    private static IChatListener listener;

    public static XiToHandler getInstance() {
        if (instance == null) {
            instance = new XiToHandler();
        }
        return instance;
    }

    public static void setListenner(IChatListener l) {
        listener = l;
    }

    @Override
    public void processMessage(Message m) {
        DataInputStream r = m.reader();
        try {
            switch (m.command) {
            case CMDClient.CMD_CUOC:
                // status; 1: long pot, long raise, long put in, UTF nick, then the stage's fields
                if (r.readByte() == 1) {
                    // Left-to-right evaluation reads the three longs as pot, raise and put-in
                    // before the nick; a failed status reads nothing more.
                    listener.onNickCuoc(r.readLong(), r.readLong(), r.readLong(), r.readUTF(), m);
                } else {
                    listener.onNickCuocFail();
                }
                break;
            case CMDClient.CMD_THEO:
                listener.onNickTheo(r.readLong(), r.readUTF(), m);
                break;
            case CMDClient.CMD_PASS:
                // Here a pass carries one nick, unlike TLMNHandler's two.
                listener.onNickSkip(r.readUTF(), m);
                break;
            case CMDClient.CMD_START_FLIP:
                listener.startFlip(m);
                break;
            case CMDClient.CMD_FLIP_CARD:
                listener.onCardFlip(m);
                break;
            case CMDClient.CMD_INFOPOCKERTABLE:
                listener.onInfoPockerTbale(m);
                break;
            case CMDClient.CMD_ADDCARDTABLE_POCKER:
                listener.onAddCardTbl(m);
                break;
            default:
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
