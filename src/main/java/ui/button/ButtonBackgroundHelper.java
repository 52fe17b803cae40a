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

import compat.ViewSupport;
import ripple.RippleColors;
import shape.ShapeModel;
import shape.ShapeModelHolder;
import shape.StyledShapeDrawable;
import theme.ThemeColors;
import tinting.DrawableTint;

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

    public StyledShapeDrawable maskDrawable;

    public PorterDuff.Mode backgroundTintMode;

    public boolean backgroundTintEnabled = true;

    public ShapeModel shapeAppearanceModel;

    /**
     * Constructs a new ButtonBackgroundHelper.
     * @param button The {@link MaterialButton} instance with background to be modified
     * @param model The {@link ShapeModel} to apply to the background
     */
    public ButtonBackgroundHelper(MaterialButton button, ShapeModel model) {
        this.button = button;
        shapeAppearanceModel = model;
    }

    /**
     * Sets the {@link ShapeModel} and applies it to the existing drawables.
     * @param model The shape model of the MaterialButton
     */
    public final void setShapeAppearance(ShapeModel model) {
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
        final int start = ViewSupport.Padding.getStart(button);
        final int paddingTop = button.getPaddingTop();
        final int end = ViewSupport.Padding.getEnd(button);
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
        ViewSupport.Padding.setRelative(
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
        StyledShapeDrawable ft = new StyledShapeDrawable(shapeAppearanceModel);
        ft.initialize(button.getContext());
        DrawableTint.Api.setTintList(ft, backgroundTint);

        // Tint mode is only set when non-null; otherwise the drawable keeps its own default.
        if (backgroundTintMode != null) {
            DrawableTint.Api.setTintMode(ft, backgroundTintMode);
        }

        // Apply the stroke width and color
        final float stroke_width = strokeWidth;
        final ColorStateList color = strokeColor;
        ft.state.strokeWidth = stroke_width;
        ft.invalidateSelf();
        // Reference comparison: the state refresh runs only when a different ColorStateList object
        // is assigned.
        if (ft.state.strokeColor != color) {
            ft.state.strokeColor = color;
            ft.onStateChange(ft.getState());
        }

        // Transparent layer whose stroke uses the surface color when enabled
        StyledShapeDrawable cc = new StyledShapeDrawable(shapeAppearanceModel);
        // Transparent fill, so only this layer's stroke can show.
        cc.setTint(Color.TRANSPARENT);

        final float ft_stroke_width = strokeWidth;
        // The colorSurface attribute is read from the button's theme on each call.
        int ft_xe_color = useSurfaceColor ? ThemeColors.resolve(button, R.attr.colorSurface) : Color.TRANSPARENT;

        cc.state.strokeWidth = ft_stroke_width;
        cc.invalidateSelf();
        final ColorStateList ft_xe_m = ColorStateList.valueOf(ft_xe_color);
        if (cc.state.strokeColor != ft_xe_m) {
            cc.state.strokeColor = ft_xe_m;
            cc.onStateChange(cc.getState());
        }

        // Mask for the ripple
        DrawableTint.Api.setTint(maskDrawable = new StyledShapeDrawable(shapeAppearanceModel), 0xFFFFFFFF);

        final ColorStateList cs = RippleColors.forRipple(rippleColor);
        // Order is relied on by getShapeDrawable: index 0 is this surface layer (pressed true),
        // index 1 the main shape (pressed false).
        final Drawable[] layers = { cc, ft };

        // Create drawable layers
        final LayerDrawable layer = new LayerDrawable(layers);
        final InsetDrawable origin = new InsetDrawable(layer, insetLeft, insetTop, insetRight, insetBottom);

        // create RippleDrawable
        final StyledShapeDrawable mask = maskDrawable;
        // With both content and mask set the ripple has two layers, so getStrokeShape returns the
        // mask at index 1.
        rippleDrawable = new RippleDrawable(cs, origin, mask);

        // add the background drawable
        button.setInternalBackground(rippleDrawable);
        // This is ft, the main shape at layer index 1.
        final StyledShapeDrawable bk = getShapeDrawable(false);
        if (bk != null) {
            bk.setElevation(elevation);
            bk.setState(button.getDrawableState());
        }
    }

    /**
     * Re-applies the stroke width and colors to the existing shape drawables.
     */
    public final void updateTint() {
        final StyledShapeDrawable ft = getShapeDrawable(false);
        final StyledShapeDrawable mode = getShapeDrawable(true);

        if (ft != null) {
            // Apply the stroke width and color
            final float stroke_width = strokeWidth;
            final ColorStateList color = strokeColor;
            ft.state.strokeWidth = stroke_width;
            ft.invalidateSelf();
            if (ft.state.strokeColor != color) {
                ft.state.strokeColor = color;
                ft.onStateChange(ft.getState());
            }

            // The surface layer is only touched when the main layer exists; both come from the
            // same build.
            if (mode != null) {
                final float ft_stroke_width = strokeWidth;
                int ft_xe_color = useSurfaceColor ? ThemeColors.resolve(button, R.attr.colorSurface) : Color.TRANSPARENT;

                mode.state.strokeWidth = ft_stroke_width;
                mode.invalidateSelf();
                final ColorStateList ft_xe_m = ColorStateList.valueOf(ft_xe_color);
                if (mode.state.strokeColor != ft_xe_m) {
                    mode.state.strokeColor = ft_xe_m;
                    mode.onStateChange(mode.getState());
                }
            }
        }
    }

    /**
     * Returns the ripple's last shape layer, or null if there is none.
     * @return the stroke shape layer
     */
    public final ShapeModelHolder getStrokeShape() {
        // Index 2 when the ripple has more than two layers, else 1; the cast throws if that layer
        // is not a ShapeModelHolder.
        return rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1
            ? (ShapeModelHolder) (rippleDrawable.getNumberOfLayers() > 2 ? rippleDrawable.getDrawable(2) : rippleDrawable.getDrawable(1))
            : null;
    }

    /**
     * Returns one of the shape layers inside the ripple's inset layer.
     * @param pressed true for the surface layer, false for the main shape layer
     * @return the shape drawable, or null if there is no background yet
     */
    public final StyledShapeDrawable getShapeDrawable(final boolean pressed) {
        // The casts assume the ripple, inset and two-layer structure built by updateBackground;
        // any other layout throws ClassCastException.
        return rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0
            ? (StyledShapeDrawable) ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(pressed ? 0 : 1)
            : null;
    }
}
