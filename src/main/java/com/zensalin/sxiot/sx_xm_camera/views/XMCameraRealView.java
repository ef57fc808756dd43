/*
 * Declares an empty public class with no fields or methods.
 */
package com.zensalin.sxiot.sx_xm_camera.views;

public class XMCameraRealView {
}
