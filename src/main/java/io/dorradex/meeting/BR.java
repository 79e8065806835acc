/*
 * Integer ids for the bindable properties used by the data binding layouts, numbered 0 to 14 in
 * the same order as the names held in DataBinderMapperImpl's InnerBrLookup, which must stay in
 * step with them.
 */
package io.dorradex.meeting;

public class BR {
  public static final int _all = 0;

  public static final int confAudMuteState = 1;

  public static final int confVidMuteState = 2;

  public static final int isAudioAvailable = 3;

  public static final int isOnStage = 4;

  public static final int isRecoding = 5;

  public static final int isScreening = 6;

  public static final int isVideoAvailable = 7;

  public static final int itemCheckState = 8;

  public static final int m = 9;

  public static final int meetMode = 10;

  public static final int role = 11;

  public static final int s = 12;

  public static final int state = 13;

  public static final int userName = 14;
}
