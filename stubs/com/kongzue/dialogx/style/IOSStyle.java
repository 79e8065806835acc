/*
 * Stand-in for DialogX's IOSStyle (com.kongzue.dialogx.style, not served by the registry; DialogX
 * 0.0.49 itself is): the dialog style AppProxy sets as DialogX.globalStyle, here DialogX's own
 * served MaterialStyle (no blurred backgrounds).
 */
package com.kongzue.dialogx.style;

public class IOSStyle extends MaterialStyle {
}
