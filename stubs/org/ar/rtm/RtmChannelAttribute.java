// Stand-in for the RTM SDK's channel attribute (the type of the list a channel listener's onAttributesUpdated
// gets); the in-process RTM stand-in keeps none.
package org.ar.rtm;

public class RtmChannelAttribute {
}
