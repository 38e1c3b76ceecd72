// Stand-in for RichEditor of the pppcar rich editor library (com.pppcar.richeditorlibary, not
// served by any registry): an EditText in which pictures, videos (their preview picture with a play
// mark) and voice recordings sit as ImageSpans, each on its own line, between runs of text.
// buildEditData hands the content back as an ordered list of text and media items.
package com.pppcar.richeditorlibary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RichEditor extends EditText {

    private static final char OBJECT_CHAR = '\uFFFC';
    private static final int COLOR_ACCENT = 0xFF13ACF0;

    /**
     * One item of the content, in editor order: a run of text (inputStr), a picture (imagePath,
     * ratio), a video (videoPath, previewImage) or a voice recording (audioPath).
     */
    public static class EditData {
        public String inputStr;
        public String imagePath;
        public String videoPath;
        public String previewImage;
        public String audioPath;
        /** Width divided by height, for a picture or video; null for text and recordings. */
        public Float ratio;
        /** The item's place in the content, from 0. */
        public int sequencel;

        @Override
        public String toString() {
            return "EditData{sequencel=" + sequencel + ", inputStr=" + inputStr + ", imagePath=" + imagePath
                    + ", videoPath=" + videoPath + ", previewImage=" + previewImage + ", audioPath=" + audioPath
                    + ", ratio=" + ratio + "}";
        }
    }

    /**
     * The span that stands for one media item in the text.
     */
    private static class MediaSpan extends ImageSpan {
        final EditData data;

        MediaSpan(Drawable drawable, EditData data) {
            super(drawable);
            this.data = data;
        }
    }

    public RichEditor(Context context) {
        super(context);
        init();
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.TOP | Gravity.START);
        // The editor fills its area, so the underline of the default background is left out.
        setBackground(null);
    }

    /**
     * Inserts the picture at imagePath at the cursor, scaled to width (the editor's width, less its
     * padding). Throws IllegalArgumentException when the file is no picture.
     */
    public void insertImage(String imagePath, int width) {
        BitmapFactory.Options bounds = readBounds(imagePath);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IllegalArgumentException("not a picture: " + imagePath);
        }
        int shownWidth = contentWidth(width);
        Bitmap bitmap = decodeScaled(imagePath, shownWidth);
        if (bitmap == null) {
            throw new IllegalArgumentException("not a picture: " + imagePath);
        }
        EditData data = new EditData();
        data.imagePath = imagePath;
        data.ratio = (float) bounds.outWidth / bounds.outHeight;
        insertSpan(new MediaSpan(fitDrawable(bitmap, shownWidth), data));
    }

    /**
     * Inserts the video at videoPath at the cursor, shown as its preview picture (previewImage,
     * a local file) with a play mark; ratio is the video's width divided by its height.
     */
    public void insertVideo(String videoPath, String previewImage, float ratio) {
        int width = contentWidth(getMeasuredWidth());
        Bitmap preview = previewImage == null ? null : decodeScaled(previewImage, width);
        int height = preview != null ? width * preview.getHeight() / preview.getWidth()
                : (int) (width / (ratio > 0 ? ratio : 16f / 9));
        Bitmap shown = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shown);
        canvas.drawColor(Color.BLACK);
        if (preview != null) {
            canvas.drawBitmap(preview, null, new RectF(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float radius = Math.min(width, height) / 8f;
        paint.setColor(0x99000000);
        canvas.drawCircle(width / 2f, height / 2f, radius, paint);
        Path play = new Path();
        play.moveTo(width / 2f - radius * 0.35f, height / 2f - radius * 0.5f);
        play.lineTo(width / 2f - radius * 0.35f, height / 2f + radius * 0.5f);
        play.lineTo(width / 2f + radius * 0.55f, height / 2f);
        play.close();
        paint.setColor(Color.WHITE);
        canvas.drawPath(play, paint);

        EditData data = new EditData();
        data.videoPath = videoPath;
        data.previewImage = previewImage;
        data.ratio = ratio;
        insertSpan(new MediaSpan(fitDrawable(shown, width), data));
    }

    /**
     * Inserts the voice recording at audioPath at the cursor, shown as a bar with its file name.
     */
    public void insertAudio(String audioPath) {
        int width = contentWidth(getMeasuredWidth());
        int height = dp(44);
        Bitmap shown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shown);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFE3F4FC);
        canvas.drawRoundRect(new RectF(0, 0, width, height), height / 2f, height / 2f, paint);
        paint.setColor(COLOR_ACCENT);
        paint.setTextSize(getTextSize());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        String label = "♪ 语音  " + new File(audioPath).getName();
        canvas.drawText(label, height / 2f, height / 2f - (metrics.ascent + metrics.descent) / 2, paint);

        EditData data = new EditData();
        data.audioPath = audioPath;
        insertSpan(new MediaSpan(fitDrawable(shown, width), data));
    }

    /**
     * Inserts text at the character position index (getLastIndex() for the end) and puts the
     * cursor after it.
     */
    public void addEditTextAtIndex(int index, CharSequence text) {
        Editable editable = getText();
        int at = Math.max(0, Math.min(index, editable.length()));
        editable.insert(at, text);
        setSelection(at + text.length());
    }

    /**
     * The position after the last character.
     */
    public int getLastIndex() {
        return getText().length();
    }

    /**
     * The content in order: each run of text between media (without the line breaks around the
     * media; blank runs left out) and each media item, numbered by sequencel from 0.
     */
    public List<EditData> buildEditData() {
        Editable text = getText();
        MediaSpan[] spans = text.getSpans(0, text.length(), MediaSpan.class);
        Arrays.sort(spans, (a, b) -> Integer.compare(text.getSpanStart(a), text.getSpanStart(b)));
        List<EditData> items = new ArrayList<>();
        int position = 0;
        for (MediaSpan span : spans) {
            addText(items, text.subSequence(position, text.getSpanStart(span)).toString());
            EditData media = copy(span.data);
            media.sequencel = items.size();
            items.add(media);
            position = text.getSpanEnd(span);
        }
        addText(items, text.subSequence(position, text.length()).toString());
        return items;
    }

    private static void addText(List<EditData> items, String run) {
        int start = 0;
        int end = run.length();
        while (start < end && run.charAt(start) == '\n') {
            start++;
        }
        while (end > start && run.charAt(end - 1) == '\n') {
            end--;
        }
        String inputStr = run.substring(start, end).replace(String.valueOf(OBJECT_CHAR), "");
        if (!inputStr.isEmpty()) {
            EditData item = new EditData();
            item.inputStr = inputStr;
            item.sequencel = items.size();
            items.add(item);
        }
    }

    private static EditData copy(EditData data) {
        EditData copy = new EditData();
        copy.imagePath = data.imagePath;
        copy.videoPath = data.videoPath;
        copy.previewImage = data.previewImage;
        copy.audioPath = data.audioPath;
        copy.ratio = data.ratio;
        return copy;
    }

    /**
     * Puts span on a line of its own at the cursor, in place of any selected text, and the cursor
     * after it.
     */
    private void insertSpan(MediaSpan span) {
        Editable text = getText();
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        SpannableStringBuilder piece = new SpannableStringBuilder();
        if (start > 0 && text.charAt(start - 1) != '\n') {
            piece.append('\n');
        }
        piece.append(OBJECT_CHAR);
        piece.setSpan(span, piece.length() - 1, piece.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        piece.append('\n');
        text.replace(start, end, piece);
        setSelection(Math.min(start + piece.length(), text.length()));
    }

    /**
     * The width media are shown at: width less the padding, or the screen's when not measured yet.
     */
    private int contentWidth(int width) {
        int shown = width - getPaddingLeft() - getPaddingRight();
        return shown > 0 ? shown : getResources().getDisplayMetrics().widthPixels;
    }

    private Drawable fitDrawable(Bitmap bitmap, int width) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, width, Math.max(1, width * bitmap.getHeight() / bitmap.getWidth()));
        return drawable;
    }

    private static BitmapFactory.Options readBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * The picture at path, sampled down to not much more than width pixels across.
     */
    private static Bitmap decodeScaled(String path, int width) {
        BitmapFactory.Options options = readBounds(path);
        if (options.outWidth <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
