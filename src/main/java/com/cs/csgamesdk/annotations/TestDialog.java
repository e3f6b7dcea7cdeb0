/*
 * Sample subclass using the annotations: tv is bound before initViews sets its text, one click
 * handler serves two ids and toasts the clicked TextView's text, and a long-click handler consumes
 * its event.
 */
package com.cs.csgamesdk.annotations;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

@Content("cs_dialog_quit")
public class TestDialog extends AbsDialog {

    @ViewField("tv_quit")
    TextView tv;

    public TestDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        tv.setText("123444");
    }

    @Click({"tv_quit","tv_cancel"})
    private void clickLeft(View view) {
        Toast.makeText(getContext(),((TextView)view).getText().toString(),Toast.LENGTH_SHORT).show();
    }


    @LongClick("tv_cancel")
    private boolean clickLong(View v) {
        Toast.makeText(getContext(), "long click", Toast.LENGTH_SHORT).show();
        return true;
    }
}
