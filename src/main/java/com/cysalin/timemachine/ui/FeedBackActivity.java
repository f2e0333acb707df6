/*
 * Feedback screen with a text box, a commit control and a close control, both handled by the
 * activity itself as click listener. On commit, blank or whitespace-only text shows a prompt toast
 * and keeps the screen open. Any other text shows a success toast and closes the screen. The
 * entered text is only checked for being blank.
 */
package com.cysalin.timemachine.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cysalin.timemachine.R;
import com.cysalin.timemachine.mvp.BaseActivity;
import com.cysalin.timemachine.mvp.presenter.DayMatterPresenter;
import com.cysalin.timemachine.mvp.view.DayMatterView;
import com.cysalin.timemachine.support.ToastUtil;

public class FeedBackActivity extends BaseActivity<DayMatterView, DayMatterPresenter> implements DayMatterView, View.OnClickListener {

  private EditText feedBackEdit;
  private TextView commitView;
  private ImageView closeView;

  @Override
  protected DayMatterPresenter createPresenter() {
    return new DayMatterPresenter();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feed_back);
    initViews();
  }

  /**
   * Must run after setContentView, because before that findViewById finds nothing and the listener
   * calls would fail.
   */
  private void initViews() {
    feedBackEdit = findViewById(R.id.edit_feed_back);
    commitView = findViewById(R.id.commit_feed);
    closeView = findViewById(R.id.close_image);
    commitView.setOnClickListener(this);
    closeView.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.commit_feed: {
        // Trimming means whitespace-only input counts as empty; for example, "   " becomes "" and
        // shows the prompt toast.
        if (TextUtils.isEmpty(feedBackEdit.getText().toString().trim())) {
          ToastUtil.instance.showShort("请编写您的反馈意见！");
          return;
        }
        ToastUtil.instance.showShort("提交成功！");
        finish();
        break;
      }
      case R.id.close_image: {
        finish();
        break;
      }
      default:
        break;
    }
  }
}
