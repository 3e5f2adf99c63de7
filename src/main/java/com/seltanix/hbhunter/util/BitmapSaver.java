/*
 * Decodes a drawable resource and writes it as a PNG named by the caller in the hbhunter folder on
 * external storage, replacing any file with that name.
 */
package com.seltanix.hbhunter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    public void saveImage(Context context, int resourceId, String imageName)
    {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resourceId);
        String dirFile=Environment.getExternalStorageDirectory() + "/hbhunter/";
        new File(dirFile).mkdirs(); // 创建文件夹
        String path = dirFile + imageName;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            // PNG is lossless, so the quality of 100 has no effect; a resource that cannot be
            // decoded leaves bmp null, and the exception that follows is only printed.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // the stream stays null when the file could not be opened
            if (fos != null) {
                // Flush and close have separate try blocks, so a failed flush still lets the file
                // be closed.
                try {
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
