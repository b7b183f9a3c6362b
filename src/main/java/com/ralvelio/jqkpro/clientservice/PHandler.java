/*
 * Turns incoming Phỏm game commands into IChatListener calls, reading each field with the same
 * primitive reads and the same success/failure status byte as ProcessHandler. Card lists are
 * decoded with ProcessHandler.readCards, so both handlers share a single card format. Commands it
 * does not know are ignored.
 */
package com.ralvelio.jqkpro.clientservice;

import com.ralvelio.jqkpro.base.IChatListener;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.MessageHandler;
import com.ralvelio.jqkpro.statics.CMDClient;

import java.io.DataInputStream;
import java.io.IOException;

/** Decodes the Phỏm commands, in the same way as ProcessHandler. */
public class PHandler extends MessageHandler {
    private static PHandler instance;
    /**
     * Static and shared by every caller. setListenner must run before the first message, because a
     * null listener throws a NullPointerException that the IOException catch does not handle.
     */
    private static IChatListener listener;

    public static PHandler getInstance() {
        if (instance == null) {
            instance = new PHandler();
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
                    // Java evaluates arguments from left to right, so the two readUTF calls and
                    // then readCards consume the fields in the order they appear on the wire.
                    listener.onFireCard(r.readUTF(), r.readUTF(), ProcessHandler.readCards(r));
                } else {
                    listener.onFireCardFail();
                }
                break;
            case CMDClient.CMD_GET_CARD:
                // status; 1: UTF nick, int card
                if (r.readByte() == 1) {
                    // The card comes as an int here, not as a single byte as it does in card
                    // lists.
                    listener.onGetCardNocSuccess(r.readUTF(), r.readInt());
                } else {
                    listener.onGetCardNocFail();
                }
                break;
            case CMDClient.CMD_EAT_CARD:
                // status; 1: UTF nick whose played card is eaten, UTF eater, int card
                if (r.readByte() == 1) {
                    // The first string is the player whose discarded card is taken and the second
                    // is the player who takes it.
                    listener.onEatCardSuccess(r.readUTF(), r.readUTF(), r.readInt());
                } else {
                    listener.onEatCardFail();
                }
                break;
            case CMDClient.CMD_DROP_PHOM:
                // status; 1: UTF nick, cards
                if (r.readByte() == 1) {
                    listener.onDropPhomSuccess(r.readUTF(), ProcessHandler.readCards(r));
                } else {
                    listener.onDropPhomFail();
                }
                break;
            case CMDClient.CMD_BALANCE:
                // Has no status byte: two strings followed by an int are always read.
                listener.onBalanceCard(r.readUTF(), r.readUTF(), r.readInt());
                break;
            case CMDClient.CMD_GUI_CARD:
                // Reads two card lists one after the other, each with its own count byte, after
                // the two nicks.
                listener.onAttachCard(r.readUTF(), r.readUTF(), ProcessHandler.readCards(r), ProcessHandler.readCards(r));
                break;
            case CMDClient.CMD_PHOM_HA:
                // The listener receives the whole message and decodes the rest itself.
                listener.onPhomha(m);
                break;
            case CMDClient.CMD_U:
                listener.onInfoU(r.readUTF());
                break;
            case CMDClient.CMD_MOM:
                listener.onInfoMom(r.readUTF());
                break;
            default:
                // Commands unknown here are dropped and not passed on to any other handler.
                break;
            }
        } catch (IOException e) {
            // A truncated payload ends in an EOFException, which is an IOException. It is printed
            // and no callback is made for that message.
            e.printStackTrace();
        }
    }
}
