/*
 * Plays a second client over a raw socket. A daemon thread reads every incoming Message into a
 * queue, send writes messages built by GameServer.msg, and await takes from the queue until the
 * wanted command arrives. login chains send and await and returns the bot, so a caller can act on
 * it and close it at once.
 */
package com.ralvelio.jqkpro;

import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.standin.GameServer;
import com.ralvelio.jqkpro.statics.CMDClient;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;

/** A second player: a plain connection to the stand-in server, speaking the client's messages. */
public class Bot {
    private final Socket socket;
    private final DataOutputStream out;
    private final LinkedBlockingQueue<Message> received = new LinkedBlockingQueue<Message>();

    public Bot(int port) throws IOException {
        socket = new Socket("127.0.0.1", port);
        out = new DataOutputStream(socket.getOutputStream());
        final DataInputStream in = new DataInputStream(socket.getInputStream());
        Thread reader = new Thread(new Runnable() {
            public void run() {
                try {
                    while (true) {
                        // Reads until the socket closes or the stream fails; the IOException then
                        // ends the thread.
                        received.add(Message.read(in));
                    }
                } catch (IOException e) {
                    // closed
                }
            }
        });
        // A daemon, so a bot left open never keeps the JVM alive.
        reader.setDaemon(true);
        reader.start();
    }

    public void send(byte command, Object... args) throws IOException {
        GameServer.msg(command, args).write(out);
    }

    /** The next message with the command, skipping others. */
    public Message await(byte command) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Messages with other commands are dropped, so a later await cannot see them; the wait
            // gives up after 20 seconds.
            Message m = received.poll(100, TimeUnit.MILLISECONDS);
            if (m != null && m.command == command) {
                return m;
            }
        }
        fail("the bot got no message " + command);
        // Never reached, since fail throws; it only satisfies the compiler.
        return null;
    }

    /** Registers the account on first use (login, then the first-login form) and logs in. */
    public Bot login(String name, String pass) throws Exception {
        send(CMDClient.CMD_LOGIN, name, pass, (byte) 0, "", "3.0.0");
        Message m = await(CMDClient.CMD_LOGIN);
        // A first byte other than 1 sends the first-login form; the second CMD_LOGIN reply
        // completes the login.
        if (m.reader().readByte() != 1) {
            send(CMDClient.CMD_LOGIN_FIRST, "0912345678", name + "_name", (byte) 1, "", 0);
            await(CMDClient.CMD_LOGIN);
        }
        return this;
    }

    public void close() throws IOException {
        socket.close();
    }
}
