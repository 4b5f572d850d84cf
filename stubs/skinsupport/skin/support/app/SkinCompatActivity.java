// Stand-in for Android-skin-support 4.x (skin.support, not served): SkinCompatActivity.
package skin.support.app;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.LayoutInflaterCompat;

import skin.support.SkinCompatManager;
import skin.support.observe.SkinObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Notes, for each view its layouts inflate, the resources given to android:background, android:textColor
 * and android:src, and sets them again from the current skin whenever the skin changes.
 */
public class SkinCompatActivity extends AppCompatActivity implements SkinObserver {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    /**
     * Only these three attributes are noted and re-skinned here. The library's skin-aware views
     * also follow others, such as a TextView's hint color and compound drawables, so those stay at
     * their default under any skin in this stub.
     */
    private static final String[] ATTRS = {"background", "textColor", "src"};
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};
    private final List<Object[]> skinItems = new ArrayList<>();

    private final LayoutInflater.Factory2 factory = new LayoutInflater.Factory2() {
        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = getDelegate().createView(parent, name, context, attrs);
            if (view == null) view = createPlain(name, context, attrs);
            if (view != null) {
                for (String attr : ATTRS) {
                    int resId = attrs.getAttributeResourceValue(ANDROID, attr, 0);
                    if (resId == 0) continue;
                    Object[] item = {new WeakReference<>(view), attr, resId};
                    skinItems.add(item);
                    if (!SkinCompatManager.getInstance().getCurSkinName().isEmpty()) apply(item);
                }
            }
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }
    };

    private static View createPlain(String name, Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            if (name.indexOf('.') >= 0) return inflater.createView(context, name, null, attrs);
            for (String prefix : PREFIXES) {
                try {
                    return inflater.createView(context, name, prefix, attrs);
                } catch (ClassNotFoundException ignored) {
                }
            }
        } catch (Exception ignored) {
            // left to LayoutInflater, which reports the error itself
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), factory);
        super.onCreate(savedInstanceState);
        SkinCompatManager.getInstance().init(this);
        SkinCompatManager.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        SkinCompatManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void updateSkin(Object observable, Object arg) {
        for (Object[] item : new ArrayList<>(skinItems)) apply(item);
    }

    @SuppressWarnings("unchecked")
    private void apply(Object[] item) {
        View view = ((WeakReference<View>) item[0]).get();
        if (view == null) {
            skinItems.remove(item);
            return;
        }
        Context context = view.getContext();
        int resId = SkinCompatManager.getInstance().getTargetResId(context, (Integer) item[2]);
        if ("background".equals(item[1])) view.setBackground(ContextCompat.getDrawable(context, resId));
        else if ("textColor".equals(item[1]) && view instanceof TextView) ((TextView) view).setTextColor(ContextCompat.getColorStateList(context, resId));
        else if ("src".equals(item[1]) && view instanceof ImageView) ((ImageView) view).setImageResource(resId);
    }
}
