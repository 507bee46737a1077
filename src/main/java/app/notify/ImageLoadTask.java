/*
 * Loads an image off the main thread and passes it to NotifyHelper.showNotification. With circular
 * set, the loaded bitmap goes out unchanged. Otherwise it is cropped to a circle, scaled to 192 px
 * and badged with an event icon, or replaced by a plain event icon when there is no usable bitmap.
 */
package app.notify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.util.HashMap;

public final class ImageLoadTask implements Runnable {
    public final String imageUrl;
    public final boolean circular;
    public final Context context;
    public final HashMap data;
    /**
     * Holds the event type from NotifyHelper.onMessage, which run() passes to createEventIcon.
     */
    public final String placeholderText;

    public ImageLoadTask(String imageUrl, boolean circular, Context context, HashMap data, String placeholderText) {
        this.imageUrl = imageUrl;
        this.circular = circular;
        this.context = context;
        this.data = data;
        this.placeholderText = placeholderText;
    }

    @Override
    public final void run() {
        Bitmap photo = MatchNotifications.loadTeamLogo(this.imageUrl);
        if (this.circular) {
            // The news argument is fixed to true on this branch. The same bitmap serves as both
            // large icon and big picture, so a failed load reaches showNotification as two nulls.
            NotifyHelper.showNotification(this.context, this.data, photo, photo, true);
            return;
        }
        Context ctx = this.context;
        Bitmap logo = null;
        if (photo != null && !photo.isRecycled()) {
            // Crop the photo to a centered circle
            int square = Math.min(photo.getWidth(), photo.getHeight());
            Bitmap circular = Bitmap.createBitmap(square, square, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(circular);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            float radius = square / 2.0F;
            canvas.drawCircle(radius, radius, radius, paint);
            // The circle drawn first supplies the destination alpha, and SRC_IN keeps photo pixels
            // only inside it. For a 300x200 photo, square is 200, xOff is 50 and yOff is 0, so the
            // source rect (50,0,250,200) maps onto the 200x200 target.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            int xOff = (photo.getWidth() - square) / 2;
            int yOff = (photo.getHeight() - square) / 2;
            canvas.drawBitmap(photo, new Rect(xOff, yOff, xOff + square, yOff + square), new Rect(0, 0, square, square), paint);
            logo = circular;
        }
        Bitmap bitmap = logo;
        String eventType = this.placeholderText;
        if (bitmap == null || bitmap.isRecycled()) {
            logo = MatchNotifications.createEventIcon(192, eventType);
        } else {
            Bitmap result = Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Bitmap scaledLogo = Bitmap.createScaledBitmap(bitmap, 192, 192, true);
            canvas.drawBitmap(scaledLogo, 0.0f, 0.0f, null);
            // createScaledBitmap can return its input when the size already matches, so the copy
            // is recycled only when it is a separate bitmap.
            if (scaledLogo != bitmap) {
                scaledLogo.recycle();
            }
            Bitmap icon = MatchNotifications.createEventIcon(72, eventType);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            // White badge with the event icon in the bottom-right corner
            float half = 72 / 2.0F;
            // With a 72 px icon, half is 36 and cx is 150. The white circle of radius 41 spans 109
            // to 191, and the icon drawn at 114 covers 114 to 186, centred on 150.
            float cx = 192 - half - 6.0F;
            canvas.drawCircle(cx, cx, half + 5.0F, paint);
            float iconOffset = 120 - 6.0F;
            canvas.drawBitmap(icon, iconOffset, iconOffset, null);
            logo = result;
        }
        NotifyHelper.showNotification(ctx, this.data, logo, null, false);
    }
}
