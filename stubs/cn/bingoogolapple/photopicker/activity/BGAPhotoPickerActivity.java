// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker.activity) BGAPhotoPickerActivity, written for this project from its callers.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Photo picker. No gallery can be browsed here: the screen lists the photos given to it in
 * EXTRA_SELECTED_IMAGES (all ticked, at most the max count), and "确定" returns the ticked ones
 * with RESULT_OK (read them with getSelectedImages); back returns RESULT_CANCELED. When a camera
 * dir is given, "拍照" takes a made-up photo (a plain picture) into that dir and returns it.
 */
public class BGAPhotoPickerActivity extends Activity {
    public static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    public static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    public static final String EXTRA_SELECTED_IMAGES = "EXTRA_SELECTED_IMAGES";
    public static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";

    private final ArrayList<CheckBox> boxes = new ArrayList<>();
    private final ArrayList<String> photos = new ArrayList<>();
    private int maxChooseCount;

    public static Intent newIntent(Context context, File cameraFileDir, int maxChooseCount,
                                   ArrayList<String> selectedImages, boolean pauseOnScroll) {
        Intent intent = new Intent(context, BGAPhotoPickerActivity.class);
        intent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
        intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
        intent.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
        intent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
        return intent;
    }

    /** The photos chosen (from a picker result intent). */
    public static ArrayList<String> getSelectedImages(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxChooseCount = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
        if (given != null) {
            photos.addAll(given);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(photos.isEmpty() ? "没有可选的图片" : "选择图片 (最多" + maxChooseCount + "张)");
        root.addView(title);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < photos.size(); i++) {
            CheckBox box = new CheckBox(this);
            box.setText(photos.get(i));
            box.setChecked(i < maxChooseCount);
            boxes.add(box);
            list.addView(box);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> chosen = new ArrayList<>();
                for (int i = 0; i < boxes.size() && chosen.size() < maxChooseCount; i++) {
                    if (boxes.get(i).isChecked()) {
                        chosen.add(photos.get(i));
                    }
                }
                Intent data = new Intent();
                data.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, chosen);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(ok);
        final File cameraDir = (File) getIntent().getSerializableExtra(EXTRA_CAMERA_FILE_DIR);
        if (cameraDir != null) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File photo = new File(cameraDir, "IMG_" + System.currentTimeMillis() + ".jpg");
                    cameraDir.mkdirs();
                    Bitmap picture = Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888);
                    picture.eraseColor(Color.rgb(70, 130, 180));
                    try (FileOutputStream out = new FileOutputStream(photo)) {
                        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } catch (IOException e) {
                        setResult(RESULT_CANCELED);
                        finish();
                        return;
                    }
                    ArrayList<String> taken = new ArrayList<>();
                    taken.add(photo.getAbsolutePath());
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_IMAGES, taken));
                    finish();
                }
            });
            root.addView(camera);
        }
        setContentView(root);
    }
}
