/*
 * Stand-in for XPopup (com.lxj.xpopup, not served by the registry): the options XPopup.Builder sets
 * on a popup.
 */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDestroyOnDismiss = false;
    public boolean isLightStatusBar = false;
    public boolean hasShadowBg = true;
    public boolean isViewMode = false;
    public PopupAnimation popupAnimation = null;
    public boolean moveUpToKeyboard = true;
    public boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = true;
    public XPopupCallback xPopupCallback = null;
    public boolean isTouchThrough = false;
    public boolean isCenterHorizontal = false;
    public View atView = null;
}
