/*
 * A Button subclass whose only constructor passes the context and XML attributes straight to
 * Button, adding no behaviour.
 */
package com.normevo.tgcc.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AnyButtonView extends Button {

    public AnyButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
