/*
 * Enumerates the three media file kinds: image, voice and video.
 */
package com.raltevia.eshop.common;

public enum FileType {

    IMAGE,VOICE,VIDEO;
}
