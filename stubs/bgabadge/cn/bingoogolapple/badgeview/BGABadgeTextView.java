// Stand-in for BGABadgeView (cn.bingoogolapple.badgeview, not served): BGABadgeTextView, a TextView that can show a red dot.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class BGABadgeTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showBadge;

    public BGABadgeTextView(Context context) {
        this(context, null);
    }

    public BGABadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    /** A red dot at the top right corner. */
    public void showCirclePointBadge() {
        showBadge = true;
        invalidate();
    }

    public void hiddenBadge() {
        showBadge = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showBadge) return;
        float radius = 4 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(getWidth() - radius, radius, radius, paint);
    }
}
