/*
 * Stand-in for XPopup (com.lxj.xpopup, not served by the registry): the show animations the
 * project asks for.
 */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
