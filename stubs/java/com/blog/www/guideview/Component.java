// A small working replacement for GuideView (com.blog.www.guideview), written for this app's callers.
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown by a Guide beside its target: on the anchor side of the target, aligned to the
 * target's start, centre or end (fit position), then moved by the x/y offsets (dp).
 */
public interface Component {

    int FIT_START = 0x10;
    int FIT_CENTER = 0x20;
    int FIT_END = 0x30;

    int ANCHOR_LEFT = 0x01;
    int ANCHOR_TOP = 0x02;
    int ANCHOR_RIGHT = 0x03;
    int ANCHOR_BOTTOM = 0x04;
    int ANCHOR_OVER = 0x05;

    /** shapes of the hole around the target (GuideBuilder.setHighTargetGraphStyle) */
    int CIRCLE = 0;
    int ROUNDRECT = 1;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
