/*
 * Base dialog that sizes and centres its window from the screen size, orientation and an optional
 * scale, then hands layout setup to subclasses. onCreate hides the title and status bar and lets
 * DialogKnife set the layout and inject views and listeners. It then computes the width and
 * height, and only after that calls initViews, so subclasses can already use injected fields
 * there. The constructors choose the style and one of three modes: full-screen, percentage or
 * scaled sizing.
 */
package com.cs.csgamesdk.annotations;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.cs.csgamesdk.util.CommonUtil;
import com.cs.csgamesdk.util.ResourceUtil;

public abstract class AbsDialog extends Dialog {
    /**
     * Zero, the default from constructors that do not set it, selects fixed percentages of the
     * screen; any other value picks density-based sizes multiplied by it.
     */
    private float mScale;
    /**
     * When true the window takes the full display metrics and mScale is ignored.
     */
    private boolean mMatchParent;

    public AbsDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context, "CSDialogStyle"));
    }

    public AbsDialog(Context context, boolean matchParent) {
        super(context, ResourceUtil.getStyleId(context, "CSDialogStyle"));
        this.mMatchParent = matchParent;
    }

    public AbsDialog(Context context, float scale) {
        super(context, ResourceUtil.getStyleId(context, "CSDialogStyle"));
        this.mScale = scale;
    }

    public AbsDialog(Context context, float scale, String style) {
        super(context, ResourceUtil.getStyleId(context, style));
        this.mScale = scale;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before any content is set, and DialogKnife.inject
        // below calls setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏，不显示状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        //初始化注入
        DialogKnife.inject(this);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();//获取对话框当前的参数值

        if (mMatchParent) {
            attributes.width = CommonUtil.getWidthMetrics(getContext());
            attributes.height = CommonUtil.getHeightMetrics(getContext());
        } else {
            int height;
            int width;
            int screenSize;
            int screenDirection = CommonUtil.getScreenDirection(getContext());
            if (screenDirection == Configuration.ORIENTATION_PORTRAIT) {
                if (mScale == 0) {
                    // Square dialog at 77% of the width, multiplied before the integer division: a
                    // 1080 px width gives 1080*77/100 = 831 px on each side.
                    width = CommonUtil.getWidthMetrics(getContext()) * 77 / 100;
                    height = CommonUtil.getWidthMetrics(getContext()) * 77 / 100;
                    attributes.width = width;
                    attributes.height = height;
                } else {
                    screenSize = CommonUtil.getScreenWidth(getContext());
                    if (screenSize>=720){
                        width = CommonUtil.dip2px(getContext(), 420 * mScale);
                    } else if (screenSize>=480){
                        width = CommonUtil.dip2px(getContext(), 380 * mScale);
                    } else {
                        width = CommonUtil.getWidthMetrics(getContext()) * 9 / 10;
                    }
                    // Height is the width times 1.0666667 and mScale again, so in the two dip2px
                    // tiers the scale enters twice: a 600 px width at scale 1 gives 640 px.
                    height = (int) (width * 1.0666667F * mScale);
                    attributes.width = width;
                    attributes.height = height;
                }
            } else  {
                if (mScale == 0) {
                    width = CommonUtil.getWidthMetrics(getContext()) * 45 / 100;
                    height = CommonUtil.getHeightMetrics(getContext()) * 70 / 100;
                    attributes.width = width;
                    attributes.height = height;
                } else {
                    // In landscape the screen height picks the tier for the dialog height, while
                    // the width is always 9/17 of the display width regardless of scale, e.g.
                    // 1920*9/17 = 1016 px.
                    screenSize = CommonUtil.getScreenHeight(getContext());
                    if (screenSize>=720){
                        height = CommonUtil.dip2px(getContext(), 420 * mScale);
                    } else if (screenSize>=480){
                        height = CommonUtil.dip2px(getContext(), 380 * mScale);
                    } else {
                        height = (int) (CommonUtil.getHeightMetrics(getContext()) * 0.88F * mScale);
                    }
                    width = CommonUtil.getWidthMetrics(getContext()) * 9 / 17;
                    attributes.width = width;
                    attributes.height = height;
                }
            }
        }

        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // Touches outside the window do not dismiss the dialog; the back key still follows the
        // Dialog default.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    /**
     * 子对话框布局初始化
     */
    protected abstract void initViews();
}
