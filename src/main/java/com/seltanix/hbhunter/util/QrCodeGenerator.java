/*
 * Renders text as a QR code with ZXing, combines it with an optional logo, a drawable background
 * and optional text, and saves the result as a JPEG file. createQrCodeFile runs the steps in
 * order. It encodes a bit matrix and paints it into a black-and-white bitmap. It then calls
 * overlayLogo twice, first to place the caller's logo on the code and then to place the code on
 * the background. Last it adds the text through addTextWatermark. Each compositing step draws into
 * a newly created bitmap instead of changing its inputs.
 */
package com.seltanix.hbhunter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.seltanix.hbhunter.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QrCodeGenerator {

    /**
     * Writes a QR image to outPath as a JPEG. The image gets an optional centre logo, is drawn on
     * the qrcodebg drawable, and gets an optional watermark. borderSize is used as the matrix and
     * bitmap height, not as a margin. Returns false for null or empty text, when encoding fails,
     * on IOException, or when compress fails.
     */
    public static boolean createQrCodeFile(Context context, String text, String watermark, int imageSize, int borderSize,
                                           Bitmap bitmap, String outPath) {
        boolean result = false;
        try {
            if (text == null || "".equals(text)) {
                return false;
            }

            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            // Error correction level H lets the code still scan with part of it covered, which
            // leaves room for the centre logo.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix bitMatrix = null;

            try {
                bitMatrix = (new QRCodeWriter()).encode(text, BarcodeFormat.QR_CODE, imageSize, borderSize, hints);
            } catch (WriterException e) {
                e.printStackTrace();
                return false;
            }

            // Pixels are stored row by row: column x of row y sits at y * imageSize + x, which
            // matches the stride given to setPixels. Example: with imageSize 400, the point (3, 2)
            // goes to index 803.
            int[] pixels = new int[imageSize * borderSize];
            for (int y = 0; y < borderSize; y++) {
                for (int x = 0; x < imageSize; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * imageSize + x] = 0xFF000000;
                    } else {
                        pixels[y * imageSize + x] = 0xFFFFFFFF;
                    }
                }
            }

            Bitmap bmp = Bitmap.createBitmap(imageSize, borderSize, Bitmap.Config.ARGB_8888);
            bmp.setPixels(pixels, 0, imageSize, 0, 0, imageSize, borderSize);

            if (bitmap != null) {
                // The logo is scaled to one fifth of the code's width.
                bmp = overlayLogo(bmp, bitmap, 5);
            }

            Bitmap background = (new QrBackgroundLoader()).load(context, R.drawable.qrcodebg);
            // Here the roles swap: the background is the base, and the QR bitmap is the overlay,
            // scaled to half the background's width.
            bmp = overlayLogo(background, bmp, 2);

            if (watermark != null) {
                bmp = addTextWatermark(bmp, watermark);
            }

            // 生成二维码
            if (bmp != null) {
                FileOutputStream out = new FileOutputStream(outPath);
                result = bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();

            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap overlayLogo(Bitmap src, Bitmap overlay, int scaleFactor) {
        Bitmap logo = null;
        // A null base gives null, and a null or zero-sized overlay gives the base itself, so
        // callers must handle both outcomes.
        if (src == null) {
            return logo;
        }

        if (overlay == null) {
            return src;
        }

        // 获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int overlayWidth = overlay.getWidth();
        int overlayHeight = overlay.getHeight();

        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }

        if (overlayWidth == 0 || overlayHeight == 0) {
            return src;
        }

        // logo宽度缩放为二维码宽度的1/scaleFactor
        float scaleFactor2 = srcWidth * 1.0F / scaleFactor / overlayWidth;
        logo = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(logo);
            canvas.drawBitmap(src, 0, 0, null);
            // The canvas is scaled about the base's centre and the overlay is drawn where it would
            // sit centred at its natural size, so after scaling its centre still falls on the
            // base's centre. The -10 and -70 offsets are scaled along with it.
            canvas.scale(scaleFactor2, scaleFactor2, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(overlay, (srcWidth - overlayWidth) / 2 - 10, (srcHeight - overlayHeight) / 2 - 70, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            logo = null;
            e.getStackTrace();
        }

        return logo;

    }

    /**
     * Draws two lines of light grey 60-pixel text at fixed pixel positions, the caller's word at
     * (140, 180) and a fixed caption at (180, 300), whatever the bitmap's size; src must not be
     * null.
     */
    public static Bitmap addTextWatermark(Bitmap src, String word) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        canvas.drawBitmap(src, 0, 0, paint);

        paint.setColor(Color.parseColor("#dedbde"));
        paint.setTextSize(60.0F);

        canvas.drawText(word, 140, 180, paint);
        canvas.drawText("长按识别二维码你也试试", 180, 300, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        return out;
    }

}
