// Stand-in for the auto-scrolling ViewPager library's AutoScrollViewPager: a ViewPager that,
// between startAutoScroll() and stopAutoScroll(), moves to the next page every interval on the
// main looper, going back to the first page after the last. The page change of an auto scroll
// takes scrollDurationFactor times ViewPager's usual settle time.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {
    private static final String TAG = "AutoScrollViewPager";
    /** 滑到第一页或最后一页之外时不做特别处理（ViewPager本身的行为） */
    public static final int SLIDE_BORDER_MODE_NONE = 0;
    private static final long DEFAULT_INTERVAL = 1500;

    private long interval = DEFAULT_INTERVAL;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private double scrollDurationFactor = 1.0;
    private boolean autoScrolling;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FactorScroller scroller;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (!autoScrolling) {
                return;
            }
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        installScroller(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        installScroller(context);
    }

    /**
     * ViewPager has no public setting for its settle time, so its scroller is replaced by one that
     * stretches the duration while an auto scroll runs. Without it pages still change, at the
     * usual speed.
     */
    private void installScroller(Context context) {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Interpolator interpolator = new DecelerateInterpolator();
            try {
                Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
                interpolatorField.setAccessible(true);
                interpolator = (Interpolator) interpolatorField.get(null);
            } catch (Exception ignored) {
                // 用默认的减速插值
            }
            scroller = new FactorScroller(context, interpolator);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            Log.e(TAG, "scroll duration factor not applied", e);
            scroller = null;
        }
    }

    /** 翻页间隔（毫秒） */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** 只有SLIDE_BORDER_MODE_NONE一种：边界处按ViewPager本身处理 */
    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    /** 自动翻页时滑动时长的倍数 */
    public void setScrollDurationFactor(double scrollDurationFactor) {
        this.scrollDurationFactor = scrollDurationFactor;
    }

    /** 开始自动翻页，第一次翻页在一个间隔之后 */
    public void startAutoScroll() {
        autoScrolling = true;
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, interval);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(nextPage);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            next = 0;
        }
        if (scroller != null) {
            scroller.factor = scrollDurationFactor;
        }
        setCurrentItem(next, true);
        if (scroller != null) {
            scroller.factor = 1.0;
        }
    }

    private static class FactorScroller extends Scroller {
        double factor = 1.0;

        FactorScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
