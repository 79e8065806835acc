/*
 * Declares an empty public class with no fields or methods, holding no state.
 */
package io.dorradex.meeting.bean;

public class MainListBean_$$ExternalSynthetic0 {}
