package com.cs.csgamesdk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The float menu: a small label with the logged-in user's name over the game, shown after a
 * login and hidden on logout or when the SDK is destroyed.
 */
public class FloatMenuManager {
    private static FloatMenuManager instance;
    private TextView floatView;

    public static synchronized FloatMenuManager getInstance() {
        if (instance == null) {
            instance = new FloatMenuManager();
        }
        return instance;
    }

    public void showFloatMenu(Context context, String userName) {
        hideFloatMenu();
        // A dialog's context wraps the game's activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        TextView view = new TextView(context);
        view.setText(userName);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xCC3A6EA5);
        view.setPadding(16, 8, 16, 8);
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        floatView = view;
    }

    public void hideFloatMenu() {
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
    }
}
