package com.taltador.lib.pnr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.taltador.lib.pnr.databinding.FragmentCardsCaptureBinding;

import java.io.ByteArrayOutputStream;

/**
 * Takes the photo of an identity card or a passport: the camera preview with the outline of the
 * card over it; the photo is the part of the preview inside the outline. The host activity's
 * intent sets it up: "title" and "tipTitle" (the page's title and hint), "takePhotoTitle" (the
 * photo button), "isPassport" (a passport page's outline and hints instead of a card's) and
 * "holdPhotoButton", the seconds the photo button is held back (the time left to an automatic
 * capture); without it the button shows at once.
 */
public class CardsCaptureFragment extends BindingFragment<FragmentCardsCaptureBinding> {

    /** Receives the photo once it is taken. */
    public interface CaptureSuccessCallbacks {
        void onCaptureSuccess(Bitmap bitmap);
    }

    private CaptureSuccessCallbacks captureSuccessCallbacks;

    public void setCaptureSuccessCallbacks(CaptureSuccessCallbacks captureSuccessCallbacks) {
        this.captureSuccessCallbacks = captureSuccessCallbacks;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cards_capture;
    }

    @Override
    protected void initView() {
        Intent intent = mContext.getIntent();
        mViewBinding.setNotCard(intent.getBooleanExtra("isPassport", false));
        String title = intent.getStringExtra("title");
        mViewBinding.tvTitle.setText(title);
        mViewBinding.btnName.setText(title);
        String tipTitle = intent.getStringExtra("tipTitle");
        mViewBinding.tvHint1.setText(tipTitle);
        mViewBinding.tvHint2.setText(tipTitle);
        String takePhotoTitle = intent.getStringExtra("takePhotoTitle");
        if (takePhotoTitle != null && !takePhotoTitle.isEmpty()) {
            mViewBinding.btnCapture.setText(takePhotoTitle);
        }
        int holdSeconds = intent.getIntExtra("holdPhotoButton", 0);
        if (holdSeconds > 0) {
            mViewBinding.clCapture.setVisibility(View.GONE);
            mViewBinding.clCapture.postDelayed(() -> mViewBinding.clCapture.setVisibility(View.VISIBLE), holdSeconds * 1000L);
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.ivBack.setOnClickListener(v -> mContext.onBackPressed());
        mViewBinding.btnCapture.setOnClickListener(v -> capture());
    }

    @Override
    protected void initObserve() {
    }

    private void capture() {
        Bitmap frame = mViewBinding.textureView.getBitmap();
        if (frame == null) {
            // no picture in the preview yet
            return;
        }
        Bitmap photo = cropToOutline(frame);
        if (captureSuccessCallbacks != null) {
            captureSuccessCallbacks.onCaptureSuccess(photo);
        }
    }

    /** The part of the preview frame inside the outline shown over it; the whole frame if none. */
    private Bitmap cropToOutline(Bitmap frame) {
        View outline = Boolean.TRUE.equals(mViewBinding.getNotCard()) ? mViewBinding.imgDotted2 : mViewBinding.imgDotted;
        View preview = mViewBinding.textureView;
        if (outline.getWidth() <= 0 || outline.getHeight() <= 0) {
            return frame;
        }
        int[] outlineAt = new int[2];
        int[] previewAt = new int[2];
        outline.getLocationInWindow(outlineAt);
        preview.getLocationInWindow(previewAt);
        float scaleX = frame.getWidth() / (float) preview.getWidth();
        float scaleY = frame.getHeight() / (float) preview.getHeight();
        int left = clamp(Math.round((outlineAt[0] - previewAt[0]) * scaleX), frame.getWidth());
        int top = clamp(Math.round((outlineAt[1] - previewAt[1]) * scaleY), frame.getHeight());
        int right = clamp(Math.round((outlineAt[0] - previewAt[0] + outline.getWidth()) * scaleX), frame.getWidth());
        int bottom = clamp(Math.round((outlineAt[1] - previewAt[1] + outline.getHeight()) * scaleY), frame.getHeight());
        if (right <= left || bottom <= top) {
            return frame;
        }
        return Bitmap.createBitmap(frame, left, top, right - left, bottom - top);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    /** The picture as JPEG bytes of the given quality (0-100). */
    public static byte[] bitmapToByte(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
