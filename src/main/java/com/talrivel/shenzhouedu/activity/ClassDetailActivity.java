/*
 * Shows a class detail list: a RecyclerView of 80 identical placeholder entries below an inflated
 * header, under an AppBarLayout whose collapse shrinks a header image. initData builds the list
 * and the adapter, adds the header, registers this activity as the offset listener and reads the
 * theme's action bar height. On its first call, onOffsetChanged captures the scroll range, the
 * image's measured height and its top margin. On every call it scales the image and moves its top
 * margin in proportion to how far the bar has collapsed. The presenter callbacks and
 * reloadActivity are empty.
 */
package com.talrivel.shenzhouedu.activity;

import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.ClassDetailAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.ClassContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.ClassPresenter;

import java.util.ArrayList;

/**
 * 班级详情
 */
public class ClassDetailActivity extends BaseActivity<ClassPresenter, PublicEntity> implements ClassContract.View,
        AppBarLayout.OnOffsetChangedListener {
    private ArrayList<PublicEntity> mDataList;
    /**
     * Together with the fields below, captured on the first offset callback; srcHeadImgHeight
     * stays 0 until then and serves as the "not yet captured" flag.
     */
    private int totalRange;
    private int srcHeadImgHeight;
    /**
     * The height the image should look at full collapse, taken from actionBarHeight.
     */
    private float destHeadImgHeight;
    private float actionBarHeight;
    private ViewGroup.MarginLayoutParams params;
    /**
     * The image's original top margin; every later margin is worked out from it, not from the
     * current margin, so the changes do not add up across calls.
     */
    private float scrollOffDistance;

    @BindView(R.id.class_detail_rv)
    RecyclerView class_detail_rv;
    @BindView(R.id.class_detail_appbar_layout)
    AppBarLayout appbar_layout;
    @BindView(R.id.class_detail_head)
    ImageView head_iv;

    private ClassDetailAdapter classDetailAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_detail;
    }

    @Override
    protected void initData() {
        mDataList = new ArrayList<>();
        // Fills exactly 80 placeholder rows, each with message "6666" and success true.
        for (int i = 0; i < 80; i++) {
            PublicEntity publicEntity2 = new PublicEntity();
            publicEntity2.setMessage("6666");
            publicEntity2.setSuccess(true);
            mDataList.add(publicEntity2);
        }
        // The adapter must exist before initHead, which adds the header view to it.
        classDetailAdapter = new ClassDetailAdapter(mDataList, this);

        initHead();
        class_detail_rv.setLayoutManager(new LinearLayoutManager(this));
        class_detail_rv.setAdapter(classDetailAdapter);
        appbar_layout.addOnOffsetChangedListener(this);
        // Resolves the theme's actionBarSize; getDimension falls back to 0 if the attribute is
        // missing, and in that case the image would shrink toward zero height.
        TypedArray actionBarSize = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        actionBarHeight = actionBarSize.getDimension(0, 0);
        // A TypedArray must be recycled after use so that it goes back to the framework's pool.
        actionBarSize.recycle();
    }

    private void initHead() {
        View view = getHeaderView();
        classDetailAdapter.addHeaderView(view);
    }

    private View getHeaderView() {
        // With a null parent, the layout params on the XML root of head_class_detail are not
        // applied when it is inflated.
        View view = getLayoutInflater().inflate(R.layout.head_class_detail, null, false);
        return view;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(PublicEntity data) {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // If the image has not been measured yet and reports 0, this capture simply runs again on
        // the next callback.
        if (srcHeadImgHeight == 0) {
            //获取AppBarLayout可滚动总距离
            totalRange = appBarLayout.getTotalScrollRange();
            //获取原头部图片高度
            srcHeadImgHeight = head_iv.getMeasuredHeight();
            //获取目标终点图像尺寸高度（即ToolBar高度）
            destHeadImgHeight = actionBarHeight;

            //获取头部图片布局信息及滚动偏移距离
            params = (FrameLayout.LayoutParams) head_iv.getLayoutParams();
            scrollOffDistance = params.topMargin;
        }
        // 头部缩放比例 = (原有高度-目标高度) / 原有高度 * 偏移值 / 总距离
        float scaleRatio = (srcHeadImgHeight - destHeadImgHeight) / srcHeadImgHeight * Math.abs(i) / (1.0f * totalRange);
        // E.g. scrollOffDistance 100, i -300, range 600, src 300, dest 150: 100 - 50 - 37.5 = 12.5.
        // The half-difference term grows with the offset, from 0 at rest to its full value when collapsed.
        float result = scrollOffDistance - (1.0f * -i * scrollOffDistance) / totalRange
                //把当前偏移距离放在 放大搭配的偏移值 中去计算
                - ((srcHeadImgHeight - destHeadImgHeight) / 2) * Math.abs(i) / (1.0f * totalRange);
        // Scaling works around the view's pivot, which by default is its centre, so the image
        // shrinks inward from both top and bottom.
        head_iv.setScaleX(1 - scaleRatio);
        head_iv.setScaleY(1 - scaleRatio);

        // The int cast truncates, so 12.5 in the example above becomes a margin of 12.
        params.topMargin = (int) result;
        head_iv.setLayoutParams(params);
    }
}
