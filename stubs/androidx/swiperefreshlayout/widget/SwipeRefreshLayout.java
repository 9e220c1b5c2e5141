package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for AndroidX's SwipeRefreshLayout: a frame around its content that shows a spinner
 * while refreshing and calls its listener ({@code onRefresh()}) when pulled down.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private final Paint spinner = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        spinner.setStyle(Paint.Style.STROKE);
        spinner.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        spinner.setColor(0xFF1565C0);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Unlike the library, which starts a refresh only when its child can't scroll further up,
        // this stub refreshes whenever the finger lifts more than 64 dp below where it went down.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && listener != null
                && event.getY() - downY > 64 * getResources().getDisplayMetrics().density) {
            setRefreshing(true);
            listener.onRefresh();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (refreshing) {
            float r = 12 * getResources().getDisplayMetrics().density;
            canvas.drawArc(getWidth() / 2f - r, r, getWidth() / 2f + r, 3 * r, 0, 270, false, spinner);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
