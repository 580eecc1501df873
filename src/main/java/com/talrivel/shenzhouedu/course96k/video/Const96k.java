package com.talrivel.shenzhouedu.course96k.video;

import android.os.Environment;

import java.io.File;

/**
 * Constants of the offline download system.
 */
public class Const96k {
    /**
     * The folder the downloaded videos and audios are written to.
     */
    public static String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "shenzhouedu" + File.separator + "download";
}
