/*
 * Lets the user create a time book ("sort") or, when started with a "Sort" extra, rename, re-image
 * or delete an existing one. initViews reads that extra and shows either the two save buttons or
 * the update/delete row. setupLists then fills a cover list and an icon grid from the asset
 * folders "book_bg_icon" and "book_icon" and picks a starting item in each. Taps on those lists
 * set selectedCover and selectedIcon, which onClick checks together with the trimmed name before
 * calling the SortPresenter's createSort, updateSort or deleteSort.
 */
package com.cysalin.timemachine.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cysalin.timemachine.R;
import com.cysalin.timemachine.data.Event;
import com.cysalin.timemachine.mvp.BaseActivity;
import com.cysalin.timemachine.mvp.presenter.SortPresenter;
import com.cysalin.timemachine.mvp.view.AddTypeView;
import com.cysalin.timemachine.ui.adapter.CoverAdapter;
import com.cysalin.timemachine.ui.adapter.TypeImageAdapter;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class AddTypeActivity extends BaseActivity<AddTypeView, SortPresenter> implements
        AddTypeView, View.OnClickListener {

    private TextView titleText;
    private EditText nameInput;
    private ImageView backButton;
    private TextView saveButton;
    private TextView bottomSaveButton;
    private RecyclerView coverRecycler;
    private RecyclerView iconRecycler;
    private LinearLayout updateContainer;
    private TextView updateButton;
    private TextView deleteButton;

    /**
     * Bare file name of the chosen icon inside the book_icon assets folder, with no folder prefix;
     * set by setupLists and by grid taps, and it must be non-empty before save or update.
     */
    private String selectedIcon;
    private String selectedCover;

    /**
     * The sort being edited, read from the "Sort" intent extra. Null means create mode, which
     * decides the visible buttons and whether setupLists starts from the stored images.
     */
    private Event.Sort sort;
    private CoverAdapter coverAdapter;
    private TypeImageAdapter iconAdapter;
    /**
     * Adapter positions to highlight at start, taken from List.indexOf, so they become -1 when the
     * starting file name is not in its asset list.
     */
    private int iconIndex = 0;
    private int coverIndex = 0;

    @Override
    public void onClick(View view) {
        // Both save buttons create a new sort and the update button edits sort. These paths apply
        // the same three checks (non-blank trimmed name, icon, cover) and stop at the first
        // failing one with a toast. Delete skips the checks.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bottom_type_save:
            case R.id.tv_type_save:
                if (nameInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(AddTypeActivity.this, "请输入时光本名字！", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(selectedIcon)) {
                    Toast.makeText(AddTypeActivity.this, "请选择时光本图标！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(selectedCover)) {
                    Toast.makeText(AddTypeActivity.this, "请选择时光本封面！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The name is trimmed again here, so input "  Work " is stored as "Work".
                presenter.createSort(this,
                        nameInput.getText().toString().trim(),
                        selectedIcon,
                        selectedCover);
                break;
            case R.id.bottom_type_update:
                if (nameInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(AddTypeActivity.this, "请输入时光本名字！", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(selectedIcon)) {
                    Toast.makeText(AddTypeActivity.this, "请选择时光本图标！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(selectedCover)) {
                    Toast.makeText(AddTypeActivity.this, "请选择时光本封面！", Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.updateSort(this,
                        sort,
                        nameInput.getText().toString().trim(),
                        selectedIcon,
                        selectedCover);
                break;
            case R.id.bottom_type_delete:
                // Only reachable in edit mode, because the update/delete row is visible only when
                // sort is non-null.
                presenter.deleteSort(this,sort);
                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_type);
        // initViews must run first: it reads the Sort extra that setupLists uses to choose the
        // starting images.
        initViews();
        setupLists();
    }

    @Override
    protected SortPresenter createPresenter() {
        return new SortPresenter();
    }

    private void initViews() {
        sort = (Event.Sort) getIntent().getSerializableExtra("Sort");
        titleText = findViewById(R.id.add_type_text);
        nameInput = findViewById(R.id.matter_content_input);
        backButton = findViewById(R.id.iv_back);
        saveButton = findViewById(R.id.tv_type_save);
        bottomSaveButton = findViewById(R.id.bottom_type_save);
        coverRecycler = findViewById(R.id.rv_type_cover);
        iconRecycler = findViewById(R.id.rv_type_image);
        updateContainer = findViewById(R.id.update_container);
        updateButton = findViewById(R.id.bottom_type_update);
        deleteButton = findViewById(R.id.bottom_type_delete);

        // Edit mode fills in the name and swaps both save buttons for the update/delete row.
        // Create mode does the reverse, so only one set of actions is visible.
        if (sort != null) {
            titleText.setText("编辑时光本");
            nameInput.setText(sort.getName());
            bottomSaveButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            updateContainer.setVisibility(View.VISIBLE);
        } else {
            titleText.setText("添加时光本");
            bottomSaveButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            updateContainer.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        bottomSaveButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    /**
     * Builds a horizontal cover list and a six-column icon grid from the asset folders, sets each
     * starting selection, then wires the tap handlers that change it.
     */
    private void setupLists() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        coverRecycler.setLayoutManager(manager);

        try {
            // AssetManager.list returns the file names in the folder. In create mode the folder
            // needs at least one entry, because the first one becomes the default cover.
            List<String> list =  Arrays.asList(getAssets().list("book_bg_icon"));
            if (sort != null && !TextUtils.isEmpty(sort.getImageBackRes())) {
                // Keeps the part after the first slash of the stored path. For example,
                // "book_bg_icon/blue.png" gives "blue.png", which matches the bare names the asset
                // list returns, so indexOf can find it.
                selectedCover = sort.getImageBackRes().split("/")[1];
            } else {
                selectedCover = list.get(0);
            }
            // 设置默认选中的idx
            coverIndex = list.indexOf(selectedCover);

            coverAdapter = new CoverAdapter(this, list);
        } catch (IOException e) {
            e.printStackTrace();
        }
        coverAdapter.setSelectedPosition(coverIndex);
        coverRecycler.setAdapter(coverAdapter);

        iconRecycler.setLayoutManager(new GridLayoutManager(this, 6));

        try {
            List<String> list =  Arrays.asList(getAssets().list("book_icon"));
            if (sort != null && !TextUtils.isEmpty(sort.getImageRes())) {
                selectedIcon = sort.getImageRes().split("/")[1];
            } else {
                // Same rule as the cover: a stored path is cut to its file name, otherwise the
                // first asset in the folder is used.
                selectedIcon = list.get(0);
            }
            // 设置默认选中的idx
            iconIndex = list.indexOf(selectedIcon);

            iconAdapter = new TypeImageAdapter(this, list);
        } catch (IOException e) {
            e.printStackTrace();
        }
        iconAdapter.setSelectedPosition(iconIndex);
        iconRecycler.setAdapter(iconAdapter);

        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped asset name becomes the value that save or update sends.
                // notifyDataSetChanged redraws every row, so the old highlight clears as the new
                // one appears.
                selectedIcon = iconAdapter.getItem(position);
                iconAdapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });

        coverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                selectedCover = coverAdapter.getItem(position);
                coverAdapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

}
