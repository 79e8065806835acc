// Stand-in for the RTM SDK's channel attribute (a key and a value); the in-process RTM stand-in keeps none.
package org.ar.rtm;

public class RtmChannelAttribute {
    private final String key;
    private final String value;

    public RtmChannelAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
