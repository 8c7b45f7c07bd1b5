/*
 * Lists image files from the shared Pictures directory in a three-column grid and returns the
 * tapped file's absolute path as "default_select" with RESULT_OK. initView builds photoList once,
 * and the adapter renders each path through decodeThumbnail. The click handler indexes back into
 * that same list, so the list must not change after the adapter is set.
 */
package com.example.vehicleapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.vehicleapp.R;
import com.example.vehicleapp.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 从相册（公共图片目录）选择一张图片，返回其路径 default_select
 */
public class PhotoPickerActivity extends BaseActivity {

    @BindView(R.id.photo_recly)
    RecyclerView photoRecly;
    private List<String> photoList;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_photo_picker;
    }

    @Override
    protected void initView() {
        photoList = new ArrayList<>();
        // listFiles returns null when the directory is missing or unreadable, and the null check
        // below then leaves the list empty.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            // Sorting by path keeps the grid order the same from one visit to the next.
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                // Keeps only top-level regular files whose lower-cased name ends in .jpg, .jpeg or
                // .png, so "IMG.JPG" is included; subfolders are not scanned.
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    photoList.add(file.getAbsolutePath());
                }
            }
        }
        if (photoList.size() == 0) {
            ToastUtil.showToast("相册中没有图片");
        }

        photoRecly.setLayoutManager(new GridLayoutManager(this, 3));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.photo_picker_item, photoList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView imageView = helper.getView(R.id.photo_img);
                // Every bind decodes a fresh downsampled bitmap from disk, and nothing is cached.
                imageView.setImageBitmap(decodeThumbnail(item));
                // Registering photo_img as a child click view is what routes taps to the listener
                // below.
                helper.addOnClickListener(R.id.photo_img);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes photoList directly, because the adapter was built on this same
                // list.
                intent.putExtra("default_select", photoList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        photoRecly.setAdapter(adapter);
    }

    /**
     * 按缩小比例解码缩略图
     */
    private Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles while halving again still leaves both sides at least 200 px. For
        // 1600×1200 this gives 2 (800×600), then 4 (400×300); 8 would leave a height of 150, so 4
        // is used. If the size can't be read, the sizes are not positive, the loop never runs and
        // the decode returns null.
        while (options.outWidth / (sampleSize * 2) >= 200 && options.outHeight / (sampleSize * 2) >= 200) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    @OnClick(R.id.toolbar_backImg)
    public void onViewClicked() {
        finish();
    }
}
