package ui.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

/**
 * Builds and updates the background drawables of a {@link MaterialButton}.
 */
public final class ButtonBackgroundHelper {
    public final MaterialButton button;

    public int strokeWidth;

    public ColorStateList strokeColor, rippleColor;

    public int cornerRadius;

    public int insetTop;

    public int insetBottom;

    public int insetRight;

    public int insetLeft;

    public boolean useSurfaceColor = false;

    public boolean checkable;

    public boolean hasBackground = false;

    public boolean checked = false;

    public int elevation;

    public RippleDrawable rippleDrawable;

    public ColorStateList backgroundTint;

    public MaterialShapeDrawable maskDrawable;

    public PorterDuff.Mode backgroundTintMode;

    public boolean backgroundTintEnabled = true;

    public ShapeAppearanceModel shapeAppearanceModel;

    /**
     * Constructs a new ButtonBackgroundHelper.
     * @param button The {@link MaterialButton} instance with background to be modified
     * @param model The {@link ShapeAppearanceModel} to apply to the background
     */
    public ButtonBackgroundHelper(MaterialButton button, ShapeAppearanceModel model) {
        this.button = button;
        shapeAppearanceModel = model;
    }

    /**
     * Sets the {@link ShapeAppearanceModel} and applies it to the existing drawables.
     * @param model The shape model of the MaterialButton
     */
    public final void setShapeAppearance(ShapeAppearanceModel model) {
        shapeAppearanceModel = model;

        // Before updateBackground has run there is no ripple, the getters return null, and only
        // the field is kept for the next build.
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(model);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(model);
        }
        if (getStrokeShape() != null) {
            getStrokeShape().setShapeAppearanceModel(model);
        }
    }

    /**
     * Sets the top and bottom insets of the background drawable and shifts the button's padding by the change.
     * @param top The number of pixels by which the top edge of the background drawable will be inset.
     * @param bottom The number of pixels by which the bottom edge of the background drawable will be inset.
     */
    public final void setInsets(int top, int bottom) {
        final int start = ViewCompat.getPaddingStart(button);
        final int paddingTop = button.getPaddingTop();
        final int end = ViewCompat.getPaddingEnd(button);
        final int paddingBottom = button.getPaddingBottom();
        final int old_top = insetTop;
        final int old_bot = insetBottom;

        insetBottom = bottom;
        insetTop = top;

        // The drawables are rebuilt only while hasBackground is false; otherwise only insetTop and
        // insetBottom change until the next build.
        if (!hasBackground) {
            updateBackground();
        }

        // Padding moves by the inset change so content keeps its offset from the background.
        // Example: top padding 12, inset 6 to 10, new padding 16.
        ViewCompat.setPaddingRelative(
            button,
            start,
            paddingTop + top - old_top,
            end,
            paddingBottom + bottom - old_bot
        );
    }

    /**
     * Builds the ripple background with its shape layers and sets it on the button.
     */
    public final void updateBackground() {
        // Styleable button drawable
        MaterialShapeDrawable ft = new MaterialShapeDrawable(shapeAppearanceModel);
        ft.initializeElevationOverlay(button.getContext());
        DrawableCompat.setTintList(ft, backgroundTint);

        // Tint mode is only set when non-null; otherwise the drawable keeps its own default.
        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(ft, backgroundTintMode);
        }

        // Apply the stroke width and color
        final float stroke_width = strokeWidth;
        final ColorStateList color = strokeColor;
        // Reference comparison: the state refresh runs only when a different ColorStateList object
        // is assigned.
        ft.setStroke(stroke_width, color);

        // Transparent layer whose stroke uses the surface color when enabled
        MaterialShapeDrawable cc = new MaterialShapeDrawable(shapeAppearanceModel);
        // Transparent fill, so only this layer's stroke can show.
        cc.setTint(Color.TRANSPARENT);

        final float ft_stroke_width = strokeWidth;
        // The colorSurface attribute is read from the button's theme on each call.
        int ft_xe_color = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;

        final ColorStateList ft_xe_m = ColorStateList.valueOf(ft_xe_color);
        cc.setStroke(ft_stroke_width, ft_xe_m);

        // Mask for the ripple
        DrawableCompat.setTint(maskDrawable = new MaterialShapeDrawable(shapeAppearanceModel), 0xFFFFFFFF);

        final ColorStateList cs = RippleUtils.sanitizeRippleDrawableColor(rippleColor);
        // Order is relied on by getShapeDrawable: index 0 is this surface layer (pressed true),
        // index 1 the main shape (pressed false).
        final Drawable[] layers = { cc, ft };

        // Create drawable layers
        final LayerDrawable layer = new LayerDrawable(layers);
        final InsetDrawable origin = new InsetDrawable(layer, insetLeft, insetTop, insetRight, insetBottom);

        // create RippleDrawable
        final MaterialShapeDrawable mask = maskDrawable;
        // With both content and mask set the ripple has two layers, so getStrokeShape returns the
        // mask at index 1.
        rippleDrawable = new RippleDrawable(cs, origin, mask);

        // add the background drawable
        button.setBackgroundDrawable(rippleDrawable);
        // This is ft, the main shape at layer index 1.
        final MaterialShapeDrawable bk = getShapeDrawable(false);
        if (bk != null) {
            bk.setElevation(elevation);
            bk.setState(button.getDrawableState());
        }
    }

    /**
     * Re-applies the stroke width and colors to the existing shape drawables.
     */
    public final void updateTint() {
        final MaterialShapeDrawable ft = getShapeDrawable(false);
        final MaterialShapeDrawable mode = getShapeDrawable(true);

        if (ft != null) {
            // Apply the stroke width and color
            final float stroke_width = strokeWidth;
            final ColorStateList color = strokeColor;
            ft.setStroke(stroke_width, color);

            // The surface layer is only touched when the main layer exists; both come from the
            // same build.
            if (mode != null) {
                final float ft_stroke_width = strokeWidth;
                int ft_xe_color = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;

                final ColorStateList ft_xe_m = ColorStateList.valueOf(ft_xe_color);
                mode.setStroke(ft_stroke_width, ft_xe_m);
            }
        }
    }

    /**
     * Returns the ripple's last shape layer, or null if there is none.
     * @return the stroke shape layer
     */
    public final Shapeable getStrokeShape() {
        // Index 2 when the ripple has more than two layers, else 1; the cast throws if that layer
        // is not a Shapeable.
        return rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1
            ? (Shapeable) (rippleDrawable.getNumberOfLayers() > 2 ? rippleDrawable.getDrawable(2) : rippleDrawable.getDrawable(1))
            : null;
    }

    /**
     * Returns one of the shape layers inside the ripple's inset layer.
     * @param pressed true for the surface layer, false for the main shape layer
     * @return the shape drawable, or null if there is no background yet
     */
    public final MaterialShapeDrawable getShapeDrawable(final boolean pressed) {
        // The casts assume the ripple, inset and two-layer structure built by updateBackground;
        // any other layout throws ClassCastException.
        return rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0
            ? (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(pressed ? 0 : 1)
            : null;
    }
}
