/*
 * Stand-in for a native ad shown as a template row of the ad service; the ad stand-in never
 * delivers one.
 */
package app.core.base.ads;

public class NativeTemplate {
}
