/*
 * Defines one CsiKey, "additional_video_csi", exposed alone and as a one-element array holding the
 * same instance.
 */
package app.tasks;

import app.features.CsiKey;

public final class VideoCsiFlags {
    public static final CsiKey ADDITIONAL_VIDEO_CSI;
    public static final CsiKey[] ADDITIONAL_VIDEO_CSI_LIST;

    static {
        CsiKey csiVersion = new CsiKey("additional_video_csi");
        ADDITIONAL_VIDEO_CSI = csiVersion;
        ADDITIONAL_VIDEO_CSI_LIST = new CsiKey[]{csiVersion};
    }
}
