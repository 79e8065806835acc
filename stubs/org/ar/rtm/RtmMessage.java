// Stand-in for the RTM SDK's message: a text (RtmClient.createMessage).
package org.ar.rtm;

public class RtmMessage {
    private final String text;

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
