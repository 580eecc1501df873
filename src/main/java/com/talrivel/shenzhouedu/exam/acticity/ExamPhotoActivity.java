/*
 * Full-screen image viewer for exam photos. initView reads a list of image URLs and a start index
 * from the launching intent. initData then builds a pager with one zoomable PhotoView per URL,
 * each loaded by Glide, and jumps to the start index. The back button closes the screen. The other
 * callbacks are left empty.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.util.Constant;

import java.util.List;

public class ExamPhotoActivity extends BaseActivity {
    @BindView(R.id.photo_pager)
    ViewPager photoPager;
    @BindView(R.id.photo_back)
    ImageView back;
    private List<String> imgUrls;
    private int photoIndex;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.photo_pager);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        Intent intent = new Intent();
        // The serializable extra is cast to a list of URL strings without a check. getCount and
        // instantiateItem both read this list, so the extra must be present.
        imgUrls = (List<String>) getIntent().getSerializableExtra(Constant.EXAM_PHOTOS);
        // Falls back to -1 when the launching intent carries no index.
        photoIndex = getIntent().getIntExtra(Constant.EXAM_PHOTO_INDEX, -1);

    }

    @Override
    protected void initData() {
        // Turns a 15 dp gap between pages into pixels, e.g. density 3.0 gives a 45 px margin.
        photoPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        photoPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgUrls.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Builds a new zoomable view for each page, adds it to the container and returns
                // the view itself as the page key. isViewFromObject can therefore match pages by
                // plain identity.
                PhotoView photoView = new PhotoView(ExamPhotoActivity.this);
                photoView.enable();
                ImageView.ScaleType type = ImageView.ScaleType.FIT_CENTER;
                photoView.setScaleType(type);
                Glide.with(ExamPhotoActivity.this).load(imgUrls.get(position)).crossFade().into(photoView);
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pairs with instantiateItem: the key object is the page view, so removing it
                // drops the page from the pager.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Passing false jumps straight to the chosen photo without a scroll animation.
        photoPager.setCurrentItem(photoIndex, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_photo;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {
    }

    @Override
    public void applyResult() {

    }

    @OnClick(R.id.photo_back)
    public void onViewClicked() {
        finish();
    }
}
