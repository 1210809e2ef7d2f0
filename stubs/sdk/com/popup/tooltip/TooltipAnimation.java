// Stand-in for a tooltip library's TooltipAnimation (outside code, missing from the repo).
package com.popup.tooltip;

public class TooltipAnimation {
    public static final int NONE = 0;
    public static final int FADE = 1;
    public static final int REVEAL = 2;
    public static final int SCALE = 3;
    public static final int SCALE_AND_FADE = 4;

    public final int type;
    public final int duration;

    public TooltipAnimation(int type, int duration) {
        this.type = type;
        this.duration = duration;
    }
}
