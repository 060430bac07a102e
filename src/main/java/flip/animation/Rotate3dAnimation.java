/*
 * Animation that rotates a view about the Y axis while moving it along Z, using a Camera to build
 * a perspective matrix each frame. The rotation is linearly interpolated between two angles, and
 * the depth offset runs one way or the other depending on reverse. The pivot is applied by
 * translating the matrix around the given point.
 */
package flip.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Rotate3dAnimation extends Animation {

    public final float fromDegrees;
    public final float toDegrees;
    public final float depth;
    public final float pivotX;
    public final float pivotY;
    public final boolean reverse;
    public Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        // Maximum Z offset used by the depth push during the flip.
        this.depth = 400F;
        this.reverse = reverse;
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera is created here, so applyTransformation relies on initialize having been
        // called first.
        this.camera = new Camera();
    }

    @Override
    public final void applyTransformation(float time, Transformation transformation) {
        float fromDegrees = this.fromDegrees;
        // Linear interpolation: flipping from 0 to 90 degrees at time 0.5 gives 45 degrees.
        float degrees = fromDegrees + ((this.toDegrees - fromDegrees) * time);
        float centerX = this.pivotX;
        float centerY = this.pivotY;
        Camera camera = this.camera;
        Matrix matrix = transformation.getMatrix();

        camera.save();

        // With reverse, the Z offset grows from 0 to 400 over the animation; without it, the
        // offset shrinks from 400 to 0.
        if (this.reverse) {
            camera.translate(0.0F, 0.0F, this.depth * time);
        } else {
            camera.translate(0.0F, 0.0F, this.depth * (1.0F - time));
        }

        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        // restore undoes the translate and rotate so the next frame starts from a clean camera
        // state.
        camera.restore();
        // Shifting by minus the pivot before, and back after, makes the rotation happen about
        // (pivotX, pivotY) instead of the origin.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
