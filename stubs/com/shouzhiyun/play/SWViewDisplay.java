// Stand-in for the player SDK's view-based display (com.shouzhiyun.play, decoder type 1): a plain SWVideoDisplay.
package com.shouzhiyun.play;

import android.content.Context;

public class SWViewDisplay extends SWVideoDisplay {

    public SWViewDisplay(Context context) {
        super(context);
    }
}
