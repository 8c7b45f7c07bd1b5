/*
 * A TextSwitcher whose main-thread Handler steps through a list. Each message shows the next
 * string and queues the following message after textStillTime. setTextList must be called before
 * startAutoScroll, because the handler reads the list's size. It also resets the index to -1, so
 * the loop starts at the first item. setAnimTime sets the in and out animations used on each
 * switch.
 */
package com.example.vehicleapp.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * 垂直滚动轮播的文字：每条停留textStillTime，以animTime的上滑动画切换到下一条
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final int FLAG_START_AUTO_SCROLL = 0;

    private ArrayList<String> textList;
    /**
     * Index of the string currently shown. It is -1 right after setTextList, so the first
     * increment lands on 0.
     */
    private int currentId;
    private long textStillTime;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // An empty list ends the loop because no further message is queued. startAutoScroll
            // must be called again after a non-empty list is set.
            if (textList.size() > 0) {
                // Wraps around: with 3 strings the index runs 0, 1, 2, 0.
                currentId = (currentId + 1) % textList.size();
                showText(textList.get(currentId));
                sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, textStillTime);
            }
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#333333"));
        return textView;
    }

    /**
     * 把文字放进下一个TextView再切换过去。与TextSwitcher.setText相同，只是按getDisplayedChild()
     * 找下一个（Robolectric的ViewAnimator影子不更新getNextView读的字段，setText在那里会写错TextView）
     */
    private void showText(String text) {
        // With the two children the factory makes, this alternates between them: shown child 0
        // gives next 1, and shown child 1 gives (1+1)%2 = 0.
        int next = (getDisplayedChild() + 1) % getChildCount();
        ((TextView) getChildAt(next)).setText(text);
        setDisplayedChild(next);
    }

    public void setTextList(ArrayList<String> titles) {
        // The list is kept by reference, so later changes to it are seen by the running loop.
        textList = titles;
        currentId = -1;
    }

    /**
     * 每条文字停留的时间（毫秒）
     */
    public void setTextStillTime(long time) {
        textStillTime = time;
    }

    /**
     * 切换动画的时间（毫秒）：新文字从下方滑入，旧文字向上滑出
     */
    public void setAnimTime(long animDuration) {
        // The incoming text moves up from one of its own heights below (y 1f) while fading in. The
        // outgoing text moves up to one height above (y -1f) while fading out, both over the same
        // duration.
        AnimationSet in = new AnimationSet(true);
        in.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0));
        in.addAnimation(new AlphaAnimation(0f, 1f));
        in.setDuration(animDuration);

        AnimationSet out = new AnimationSet(true);
        out.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f));
        out.addAnimation(new AlphaAnimation(1f, 0f));
        out.setDuration(animDuration);

        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 开始轮播，先显示下一条（设置列表后为第一条）
     */
    public void startAutoScroll() {
        // Clearing pending messages first means a second call restarts the loop instead of running
        // two loops at once.
        handler.removeMessages(FLAG_START_AUTO_SCROLL);
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }
}
