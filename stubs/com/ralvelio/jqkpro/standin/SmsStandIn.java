// Stand-in for sending an SMS: nothing is sent and nothing is credited. It records the number and
// the text it was given.
package com.ralvelio.jqkpro.standin;

import java.util.ArrayList;
import java.util.List;

public class SmsStandIn {
    public static class Sms {
        public final String number, text;

        Sms(String number, String text) {
            this.number = number;
            this.text = text;
        }
    }

    private static final List<Sms> sent = new ArrayList<Sms>();

    public static synchronized void send(String number, String text) {
        sent.add(new Sms(number, text));
    }

    /** Every SMS asked for, oldest first. */
    public static synchronized List<Sms> sent() {
        return new ArrayList<Sms>(sent);
    }
}
