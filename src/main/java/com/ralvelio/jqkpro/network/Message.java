/*
 * Holds one protocol message, either one being built or one that was received. A built message
 * collects its payload through writer() or of() in an in-memory buffer, and write() sends it
 * framed. read() pulls one framed message off a stream and wraps the payload so it can be read
 * through reader(). Each constructor sets up only one side, so writer() returns null on a received
 * message and reader() returns null on a built one.
 */
package com.ralvelio.jqkpro.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * A command byte and its payload. On the socket a message is the command byte, the payload length
 * as an int, then the payload.
 */
public class Message {
    public final byte command;
    private ByteArrayOutputStream os;
    private DataOutputStream dos;
    private DataInputStream dis;

    public Message(byte command) {
        this.command = command;
        os = new ByteArrayOutputStream();
        dos = new DataOutputStream(os);
    }

    public Message(byte command, byte[] data) {
        this.command = command;
        dis = new DataInputStream(new ByteArrayInputStream(data));
    }

    /** A message from the arguments in order: String as UTF, Byte, Short, Integer, Long, Boolean. */
    public static Message of(byte command, Object... args) {
        // Each value is written in DataOutputStream's big-endian layout. For example, of(c, "ab",
        // 5) gives a 2-byte length plus "ab", then a 4-byte int: 8 payload bytes, or 13 bytes on
        // the socket.
        Message m = new Message(command);
        try {
            for (Object a : args) {
                if (a instanceof String) {
                    m.dos.writeUTF((String) a);
                } else if (a instanceof Byte) {
                    m.dos.writeByte((Byte) a);
                } else if (a instanceof Short) {
                    m.dos.writeShort((Short) a);
                } else if (a instanceof Integer) {
                    m.dos.writeInt((Integer) a);
                } else if (a instanceof Long) {
                    m.dos.writeLong((Long) a);
                } else {
                    // Any other type is cast to Boolean: null ends in a NullPointerException and
                    // other types end in a ClassCastException.
                    m.dos.writeBoolean((Boolean) a);
                }
            }
        } catch (IOException e) {
            // Wrapped in an unchecked exception so that of() needs no throws clause.
            throw new UncheckedIOException(e);
        }
        return m;
    }

    public DataInputStream reader() {
        return dis;
    }

    public DataOutputStream writer() {
        return dos;
    }

    public void write(DataOutputStream out) throws IOException {
        // Takes a snapshot of everything written to the buffer so far.
        byte[] data = os.toByteArray();
        out.writeByte(command);
        out.writeInt(data.length);
        out.write(data);
        out.flush();
    }

    public static Message read(DataInputStream in) throws IOException {
        byte command = in.readByte();
        byte[] data = new byte[in.readInt()];
        // readFully blocks until the whole payload has arrived and throws EOFException if the
        // stream ends first.
        in.readFully(data);
        return new Message(command, data);
    }
}
