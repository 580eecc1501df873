// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker.activity) BGAPhotoPickerPreviewActivity, written for this project from its callers.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;

/**
 * Preview of picked photos: one photo at a time (a tap shows the next one) with a tick for
 * keeping it. The result always carries the still-ticked photos (getSelectedImages): "完成"
 * with RESULT_OK, back with RESULT_CANCELED.
 */
public class BGAPhotoPickerPreviewActivity extends Activity {
    public static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    public static final String EXTRA_SELECTED_IMAGES = "EXTRA_SELECTED_IMAGES";
    public static final String EXTRA_PREVIEW_IMAGES = "EXTRA_PREVIEW_IMAGES";
    public static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    public static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    private final ArrayList<String> previewImages = new ArrayList<>();
    private final ArrayList<String> selectedImages = new ArrayList<>();
    private int maxChooseCount;
    private int currentPosition;
    private ImageView imageView;
    private TextView indexView;
    private CheckBox choose;

    public static Intent newIntent(Context context, int maxChooseCount, ArrayList<String> selectedImages,
                                   ArrayList<String> previewImages, int currentPosition, boolean isFromTakePhoto) {
        Intent intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
        intent.putStringArrayListExtra(EXTRA_PREVIEW_IMAGES, previewImages);
        intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
        intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
        intent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
        return intent;
    }

    /** The photos still ticked (from a preview result intent). */
    public static ArrayList<String> getSelectedImages(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        maxChooseCount = in.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        ArrayList<String> preview = in.getStringArrayListExtra(EXTRA_PREVIEW_IMAGES);
        if (preview != null) {
            previewImages.addAll(preview);
        }
        ArrayList<String> selected = in.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
        if (selected != null) {
            selectedImages.addAll(selected);
        }
        currentPosition = in.getIntExtra(EXTRA_CURRENT_POSITION, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        indexView = new TextView(this);
        root.addView(indexView);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!previewImages.isEmpty()) {
                    currentPosition = (currentPosition + 1) % previewImages.size();
                    show();
                }
            }
        });
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        choose = new CheckBox(this);
        choose.setText("选择");
        choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (previewImages.isEmpty()) {
                    return;
                }
                String photo = previewImages.get(currentPosition);
                if (isChecked && !selectedImages.contains(photo)) {
                    if (selectedImages.size() < maxChooseCount) {
                        selectedImages.add(photo);
                    } else {
                        buttonView.setChecked(false);
                    }
                } else if (!isChecked) {
                    selectedImages.remove(photo);
                }
                setResult(RESULT_CANCELED, resultData());
            }
        });
        root.addView(choose);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, resultData());
                finish();
            }
        });
        root.addView(done);
        setContentView(root);
        setResult(RESULT_CANCELED, resultData());
        show();
    }

    private Intent resultData() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, new ArrayList<>(selectedImages));
        data.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, getIntent().getBooleanExtra(EXTRA_IS_FROM_TAKE_PHOTO, false));
        return data;
    }

    private void show() {
        if (previewImages.isEmpty()) {
            indexView.setText("0/0");
            choose.setEnabled(false);
            return;
        }
        currentPosition = Math.max(0, Math.min(currentPosition, previewImages.size() - 1));
        String photo = previewImages.get(currentPosition);
        indexView.setText((currentPosition + 1) + "/" + previewImages.size());
        BGAImage.display(imageView, photo, 0);
        choose.setChecked(selectedImages.contains(photo));
    }
}
