/*
 * Shows a centered dialog with an optional title, link-capable content text and up to two buttons,
 * each set through paired setters that take either a string resource id or text. The setters only
 * store values in fields, and onCreate reads them once after inflating the layout, so they must be
 * called before the dialog is first shown. Any empty value hides its view. The window width comes
 * from ScreenUtils, which must have been initialized beforehand.
 */
package com.cysalin.timemachine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cysalin.timemachine.R;
import com.cysalin.timemachine.support.ScreenUtils;

public class PrivacyDialog extends Dialog {

    private TextView titleView;
    /**
     * Null until a setter runs; null or empty text leaves the title view hidden.
     */
    private CharSequence title = null;
    private TextView contentView;
    private CharSequence content = null;

    private boolean canceledOnTouch = false;
    private View.OnClickListener topListener;
    private View.OnClickListener bottomListener;
    protected TextView topButton;
    protected TextView bottomButton;

    private CharSequence bottomText = null;
    private CharSequence topText = null;

    public PrivacyDialog(Context context) {
        super(context, R.style.MaterialDesignDialog);
    }

    public void setBottomButton(int buttonText, android.view.View.OnClickListener listener) {
        // The resource id is turned into text at once; setters called after onCreate has run do
        // not change views already set up.
        this.bottomText = getContext().getString(buttonText);
        this.bottomListener = listener;
    }

    public void setBottomButton(CharSequence buttonText, android.view.View.OnClickListener listener) {
        this.bottomText = buttonText;
        this.bottomListener = listener;
    }

    public void setContentText(int content) {
        this.content = getContext().getString(content);
    }

    public void setContentText(CharSequence content) {
        this.content = content;
    }

    public void setTitleText(int title) {
        this.title = getContext().getString(title);
    }

    public void setTitleText(CharSequence title) {
        this.title = title;
    }

    public void setTopButton(int buttonText, android.view.View.OnClickListener listener) {
        this.topText = getContext().getString(buttonText);
        this.topListener = listener;
    }

    public void setTopButton(CharSequence buttonText, android.view.View.OnClickListener listener) {
        this.topText = buttonText;
        this.topListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up right after inflation; every id used below must exist in this layout
        // or findViewById yields null and setText throws.
        setContentView(R.layout.dialog_agree_pracacy);
        // A transparent window background means only the inflated layout draws around the content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        titleView = findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        contentView = findViewById(R.id.content);
        if (!TextUtils.isEmpty(content)) {
            // LinkMovementMethod makes link spans in the content clickable; plain text shows
            // unchanged.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }

        bottomButton = findViewById(R.id.bottom_btn);
        // Visibility is set in both branches, so the layout's default visibility does not matter.
        if (!TextUtils.isEmpty(bottomText)) {
            bottomButton.setVisibility(View.VISIBLE);
            bottomButton.setText(bottomText);
        } else {
            bottomButton.setVisibility(View.GONE);
        }
        // The listener is attached whatever the text is, so a listener given with empty text sits
        // on a hidden button.
        if (bottomListener != null) {
            bottomButton.setOnClickListener(bottomListener);
        }

        topButton = findViewById(R.id.top_btn);
        if (!TextUtils.isEmpty(topText)) {
            topButton.setVisibility(View.VISIBLE);
            topButton.setText(topText);
        } else {
            topButton.setVisibility(View.GONE);
        }
        if (topListener != null) {
            topButton.setOnClickListener(topListener);
        }

        // Window attributes are applied after setContentView so the dialog is centered, has a
        // fixed width and is only as tall as its content.
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // With a 1080 px screen at density 3, dpToPx(64) is 192 and the width is 888 px; if
        // ScreenUtils.initScreenMetrics has not run, both values are 0 and the width is 0.
        int windowWidth = ScreenUtils.screenWidth - ScreenUtils.dpToPx(64);
        layoutParams.width = windowWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
}
