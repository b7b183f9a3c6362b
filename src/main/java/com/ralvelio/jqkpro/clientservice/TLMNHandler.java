/*
 * Turns each incoming card-game message into one call on a shared IChatListener, chosen by the
 * command. Firing, passing and CMD_KILL_PIG are decoded here in the order their fields arrive, and
 * the other commands hand the whole Message on. setListenner must have stored the listener before
 * processMessage runs. Commands not listed are dropped, and a payload cut short ends in a printed
 * IOException with no listener call.
 */
package com.ralvelio.jqkpro.clientservice;

import com.ralvelio.jqkpro.base.IChatListener;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.MessageHandler;
import com.ralvelio.jqkpro.statics.CMDClient;

import java.io.DataInputStream;
import java.io.IOException;

/** Decodes the Tiến Lên, Sâm and Ba Cây commands, in the same way as ProcessHandler. */
public class TLMNHandler extends MessageHandler {
    private static TLMNHandler instance;
    /**
     * Static, so the last setListenner call decides where every message goes.
     */
    private static IChatListener listener;

    public static TLMNHandler getInstance() {
        if (instance == null) {
            instance = new TLMNHandler();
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
            case CMDClient.CMD_FIRE_CARD:
                // status; 1: UTF player, UTF next turn, cards
                if (r.readByte() == 1) {
                    // Arguments are evaluated left to right, so the first readUTF is the player,
                    // the second the next turn, and the cards come last.
                    listener.onFireCard(r.readUTF(), r.readUTF(), ProcessHandler.readCards(r));
                } else {
                    listener.onFireCardFail();
                }
                break;
            case CMDClient.CMD_PASS:
                listener.onNickSkip(r.readUTF(), r.readUTF());
                break;
            case CMDClient.CMD_KILL_PIG:
                listener.onFireCT(r.readUTF(), ProcessHandler.readCards(r));
                break;
            case CMDClient.CMD_FINISHTURNTLMN:
                listener.onFinishTurnTLMN(m);
                break;
            case CMDClient.CMD_BAO_SAM:
                listener.onBaosam(m);
                break;
            case CMDClient.CMD_BEGINRISE_3CAY:
                listener.onBeginRiseBacay(m);
                break;
            case CMDClient.CMD_FLIP_3CAY:
                listener.onFlip3Cay(m);
                break;
            case CMDClient.CMD_CUOC_3CAY:
                listener.onCuoc3Cay(m);
                break;
            default:
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
