package com.dorronor.waimai.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;

import java.util.ArrayList;

/** One of a list of images (extra IMAGELIST) large, the one at POSITION, with its place in the list. */
public class PicturePreviewActivity extends BaseActivity {
    public static final String POSITION = "POSITION";
    public static final String IMAGELIST = "IMAGELIST";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_picture_preview);
    }

    @Override
    protected void initData() {
        ArrayList<String> images = getIntent().getStringArrayListExtra(IMAGELIST);
        int position = getIntent().getIntExtra(POSITION, 0);
        ((TextView) findViewById(R.id.tv_preview_index)).setText((position + 1) + "/" + images.size());
        Utils.LoadRoundPicture(this, images.get(position), (ImageView) findViewById(R.id.iv_preview));
    }
}
