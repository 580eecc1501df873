/*
 * Binds each class topic to a list row: author avatar, name and creation time, a source class, the
 * title, the content with HTML markup stripped by replaceHtml, and a grid of photos. This adapter
 * is the photo grid's delegate, so a tap on any photo reaches the one listener set with
 * setOnImageClickListener and is dropped when none is set. A class name given to the constructor
 * is shown as the source of every row; when it is null or empty, each row shows its topic's own
 * class name.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.ClassTopicListEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ClassDetailsListAdapter extends BaseQuickAdapter<ClassTopicListEntity.EntityBean, BaseViewHolder> implements BGANinePhotoLayout.Delegate {
    private OnImageClickListener onImageClickListener;
    /**
     * Fixed at construction; a non-empty value overrides the per-topic class name in every row.
     */
    private String className;

    public ClassDetailsListAdapter(int layoutResId, @Nullable List<ClassTopicListEntity.EntityBean> data, String className) {
        super(layoutResId, data);
        this.className = className;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTopicListEntity.EntityBean item) {
        ((SimpleDraweeView) helper.getView(R.id.topic_user_icon)).setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUser().getAvatar()));
        helper.setText(R.id.topic_user_name, item.getUser().getName());
        helper.setText(R.id.topic_put_time, item.getCreateTime());
        if (TextUtils.isEmpty(className)) {
            helper.setText(R.id.topic_from, item.getClazz().getClassName());
        } else {
            helper.setText(R.id.topic_from, className);
        }
        helper.setText(R.id.topic_title, item.getTitle());
        helper.setText(R.id.topic_content, replaceHtml(item.getContext()));


        // The comma-separated list is split into grid entries, so "a.jpg,b.jpg" gives two photos;
        // String.split drops trailing empty parts, so "a.jpg," gives one.
        String imageString = item.getTopicImages();
        if (!TextUtils.isEmpty(imageString)) {
            ArrayList<String> images = new ArrayList<>();
            List<String> list = Arrays.asList(imageString.split(","));
            images.addAll(list);
            BGANinePhotoLayout photoLayout = helper.getView(R.id.topic_pic);
            photoLayout.setDelegate(this);
            photoLayout.setData(images);
        } else {
            BGANinePhotoLayout photoLayout = helper.getView(R.id.topic_pic);
            photoLayout.setDelegate(this);
            photoLayout.setData(new ArrayList<String>());
        }
    }

    /**
     * Only the grid view is passed on; the tapped position and URL are not.
     */
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        if (onImageClickListener != null) {
            onImageClickListener.onImageClick(ninePhotoLayout);
        }
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(BGANinePhotoLayout view);

    }

    private String timeFormat(long time) {
        SimpleDateFormat fmt = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date(time);
        return fmt.format(date);

    }

    /**
     * 替换html标记
     * @param html 含有html标记的转换为String类型的html，
     *          例：  <p>这里是<a>锚点，</a><img src="#">无法显示的图片<!>不需要的字</p>
     */
    public String replaceHtml(String html){
        // Null or empty input returns the empty string without running the replacements.
        String text="";
        if (!TextUtils.isEmpty(html)) {
             // Attributes are removed first, then tags, &nbsp; and control characters. For
             // example, <p class="x">Hi&nbsp;there</p> becomes "Hithere", since &nbsp; is removed
             // rather than turned into a space.
             text = html.replaceAll("\\s\\w+=\"[^\"]+\"", "")  // 替换所有以"开头结尾的内容：
                    .replaceAll("</?[^>]+>", "") // 替换<>标签，图片标签由于无法显示，要去掉。
                    .replace("&nbsp;", "") // 去除空格
                    .replaceAll("[\r\n\t]", "") // 去除一些转义字符
                    .trim(); // 去掉收尾空格
        }
        return text;
    }
}
