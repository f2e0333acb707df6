/*
 * Shows one stored event as a shareable card and lets the user send a snapshot of it. The
 * launching Intent carries the event id and an edit flag. onCreate finds the views before
 * bindEventData fills them. Tapping share renders the card container into a bitmap, writes it as a
 * JPEG into a TimeMachine folder on external storage, and hands the file to the system share sheet
 * through Share2.
 */
package com.cysalin.timemachine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cysalin.timemachine.R;
import com.cysalin.timemachine.data.DataManagerProvider;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.data.EventDataSource;
import com.cysalin.timemachine.support.DateUtils;
import com.cysalin.timemachine.support.FileUriUtils;
import com.cysalin.timemachine.mvp.BaseActivity;
import com.cysalin.timemachine.mvp.presenter.ShareEventPresenter;
import com.cysalin.timemachine.mvp.view.ShareEventView;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareEventActivity extends BaseActivity<ShareEventView, ShareEventPresenter> implements ShareEventView, View.OnClickListener {

    /**
     * Default for an Intent with no event id; bindEventData passes whatever id it gets straight to
     * the repository.
     */
    private static final int NO_EVENT_ID = -1;
    private boolean editMode = false;
    private int eventId  = NO_EVENT_ID;

    private ImageView backButton;
    private RelativeLayout eventContent;
    private TextView titleText;
    private TextView leftDayText;
    private TextView dateText;

    // 底部分享按钮
    private TextView shareButton;

    protected EventDataSource eventRepository = DataManagerProvider.getInstance();

    /**
     * The extra keys written here must match the ones bindEventData reads back.
     */
    public static void launch(final Context context, final boolean editMode, final int eventId) {
        Intent intent = new Intent(context, ShareEventActivity.class);
        intent.putExtra("EXTRA_EDIT_MODE", editMode);
        intent.putExtra("EXTRA_EVENT_ID", eventId);
        context.startActivity(intent);
    }

    @Override
    protected ShareEventPresenter createPresenter() {
        return new ShareEventPresenter();
    }

    /**
     * daysUntil takes a zero-based month, hence getMonth() - 1, so a stored month of 3 is passed
     * as 2. The sign picks the suffix: positive gets left, zero gets now, and negative gets
     * already with the count negated, so an event 5 days past shows 5, not -5.
     */
    private void bindEventData() {
        editMode = getIntent().getBooleanExtra("EXTRA_EDIT_MODE", false);
        eventId = getIntent().getIntExtra("EXTRA_EVENT_ID", NO_EVENT_ID);
        Event event = eventRepository.getEventById(eventId);
        int leftDays = DateUtils.daysUntil(event.getYear(), event.getMonth() - 1, event.getDay());
        if (leftDays > 0) {
            titleText.setText(event.getTitle() + getResources().getString(R.string.left));
            leftDayText.setText(leftDays + "");
        } else if (leftDays == 0) {
            titleText.setText(event.getTitle() + getResources().getString(R.string.now));
            leftDayText.setText(leftDays + "");
        } else {
            titleText.setText(event.getTitle() + getResources().getString(R.string.already));
            leftDayText.setText((-1 * leftDays) + "");
        }

        dateText.setText(DateUtils.formatDateWithWeekAndText(this, event.getYear(),
                event.getMonth() - 1, event.getDay(),
                event.getWeekDay()));

    }

    private void initViews() {

        backButton = findViewById(R.id.iv_back);
        eventContent = findViewById(R.id.event_content);
        titleText = findViewById(R.id.detail_tv_title);
        leftDayText = findViewById(R.id.detail_tv_left_day);
        dateText = findViewById(R.id.detail_tv_date);
        shareButton = findViewById(R.id.bottom_type_share);

        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up ids, and initViews must run before
        // bindEventData writes into those views.
        setContentView(R.layout.activity_share_event);
        initViews();
        bindEventData();
    }

    /**
     * Uses the size from the last measure pass, so the view must already be laid out; before that,
     * width or height is 0 and null is returned. White is drawn first so transparent parts of the
     * card show white in the image.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap;
        int w = v.getMeasuredWidth();
        int h = v.getMeasuredHeight();
        if (w > 0 && h > 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            if (bitmap == null)
                return null;
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            v.draw(canvas);
            return bitmap;
        } else
            return null;
    }

    /**
     * Writes to a fixed file name, so each share overwrites the previous image. shareImagePath
     * ends up null when storage is not mounted or the write fails, and a null path skips sharing.
     */
    public void saveAndShare(Bitmap bitmap) {

        String shareImagePath = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // If the folder cannot be created, opening the file below throws FileNotFoundException
            // and the path is cleared.
            File dirs = new File(Environment.getExternalStorageDirectory() + "/TimeMachine/");
            if (!dirs.exists()) {
                dirs.mkdirs();
            }
            shareImagePath = Environment.getExternalStorageDirectory() + "/TimeMachine/share.jpg";
            File imageFile = new File(Environment.getExternalStorageDirectory() + "/TimeMachine/", "share.jpg");
            FileOutputStream fos = null;

            try {
                fos = new FileOutputStream(imageFile);
                // Write the bitmap to the file
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                shareImagePath = null;
            }

            // The stream is closed only when it opened; when it can't be opened or closed, the
            // path is cleared and nothing is shared.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    shareImagePath = null;
                }
            }
        }

        if (!TextUtils.isEmpty(shareImagePath)) {
            // FileUriUtils turns the path into a Uri before the system chooser opens with an image
            // content type.
            new Share2.Builder(this)
                    .setContentType("image/*")
                    .setShareFileUri(FileUriUtils.getFileUri(this, shareImagePath))
                    .setTitle("Share Video")
                    .build()
                    .shareBySystem();
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons use this activity as their listener, so clicks are told apart by id.
        switch (v.getId()) {
            case R.id.bottom_type_share:
                Bitmap bitmap = createViewBitmap(eventContent);
                saveAndShare(bitmap);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
