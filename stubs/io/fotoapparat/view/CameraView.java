// Stand-in for Fotoapparat's camera preview view and the camera behind it (a device that cannot
// run here): the preview stays blank and a picture is a plain frame of the view's size.
package io.fotoapparat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {

    // The lens the preview would use; the plain frame looks the same from either.
    private boolean frontFacing;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrontFacing(boolean frontFacing) {
        this.frontFacing = frontFacing;
    }

    public Bitmap takePicture() {
        // Returned at once; Fotoapparat's takePicture yields a PhotoResult that delivers the
        // bitmap later.
        Bitmap photo = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.DKGRAY);
        return photo;
    }
}
