// Stand-in for the player SDK's GL display (com.shouzhiyun.play, decoder type 2): a plain SWVideoDisplay.
package com.shouzhiyun.play;

import android.content.Context;

public class SWGLDisplay extends SWVideoDisplay {

    public SWGLDisplay(Context context) {
        super(context);
    }
}
