/*
 * Single-line text that scrolls as a marquee forever, whether or not it really has focus.
 */
package com.example.vehicleapp.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 总是滚动显示的单行文字（始终视为获得焦点）
 */
public class AlwaysMarqueeTextView extends AppCompatTextView {

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // TextView runs a marquee only while focused or selected, so always reporting focus keeps
        // the text moving wherever focus actually is.
        return true;
    }
}
