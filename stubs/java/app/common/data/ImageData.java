/*
 * Stand-in for a native ad's image of the ad service; the ad stand-in never delivers one.
 */
package app.common.data;

public class ImageData {
}
