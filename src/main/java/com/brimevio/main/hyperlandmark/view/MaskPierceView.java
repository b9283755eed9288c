package com.brimevio.main.hyperlandmark.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Dims the camera preview everywhere except an oval hole over the face frame, so the user sees
 * where to put the face.
 */
public class MaskPierceView extends View {

    private final RectF hole;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public MaskPierceView(Context context, float left, float top, float right, float bottom) {
        super(context);
        hole = new RectF(left, top, right, bottom);
        paint.setColor(Color.argb(153, 0, 0, 0));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addOval(hole, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
