package com.ralvelio.jqkpro.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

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

    public DataInputStream reader() {
        return dis;
    }

    public DataOutputStream writer() {
        return dos;
    }

    public void write(DataOutputStream out) throws IOException {
        byte[] data = os.toByteArray();
        out.writeByte(command);
        out.writeInt(data.length);
        out.write(data);
        out.flush();
    }

    public static Message read(DataInputStream in) throws IOException {
        byte command = in.readByte();
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        return new Message(command, data);
    }
}
