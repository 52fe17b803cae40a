/*
 * Checks what each library piece visibly does under Robolectric, with one test per piece. The
 * tests cover ConfigParcel against hand-written SafeParcelWriter data, pairsToMap by input size,
 * Lazy and Result, ResolvedIdCache per version, and ButtonBackgroundHelper's layers, padding and
 * tint on a MaterialButton. Each test builds its own inputs, so the order in which they run does
 * not matter.
 */
package app.support;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Parcel;
import android.view.ContextThemeWrapper;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import app.pairs.PairMaps;
import java.util.*;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import service.BinderWrapper;
import ui.button.ButtonBackgroundHelper;
import ui.resources.ResolvedIdCache;
import util.result.Lazy;
import util.result.Result;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Writing leaves the position at the end and reading starts from the current position, so the
     * parcel is rewound first.
     */
    private static ConfigParcel read(Parcel p) {
        p.setDataPosition(0);
        return ConfigParcel.CREATOR.createFromParcel(p);
    }

    @Test
    public void configParcelRoundTripsSkipsUnknownFieldsAndChecksEnd() {
        // null text is tried as well as "hi", so a missing string must also come back unchanged.
        for (String text : new String[] {"hi", null}) {
            Parcel p = Parcel.obtain();
            new ConfigParcel(true, false, text, true, 0.5f, 7, false, true, false).writeToParcel(p, 0);
            ConfigParcel c = read(p);
            // Compared as lists, so one assertion covers all nine fields in constructor order.
            assertEquals(Arrays.asList(true, false, text, true, 0.5f, 7, false, true, false), Arrays.asList(c.firstFlag,
                    c.secondFlag, c.text, c.thirdFlag, c.ratio, c.count, c.fourthFlag, c.fifthFlag, c.sixthFlag));
        }
        Parcel p = Parcel.obtain();
        // Written by hand: field 7 holds count, field 99 is one ConfigParcel does not know, and
        // field 10 holds sixthFlag.
        int h = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeInt(p, 7, 5);
        SafeParcelWriter.writeString(p, 99, "from a newer writer", false);
        SafeParcelWriter.writeBoolean(p, 10, true);
        SafeParcelWriter.finishObjectHeader(p, h);
        ConfigParcel c = read(p);
        assertEquals(5, c.count);
        assertTrue(c.sixthFlag);
        // After reading, the position must sit exactly at the object's end, so field 99 was
        // skipped rather than ending the read.
        assertEquals(p.dataSize(), p.dataPosition());
        p = Parcel.obtain();
        h = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeBoolean(p, 2, true);
        SafeParcelWriter.finishObjectHeader(p, h);
        // Overwrites the length word after the header with 4, which is shorter than the boolean
        // field written, so that field now runs past the declared end and reading must fail.
        p.setDataPosition(4);
        p.writeInt(4);
        try {
            read(p);
            fail();
        } catch (SafeParcelReader.ParseException expected) {
        }
    }

    @Test
    public void pairsToMapBySize() {
        assertEquals(Collections.emptyMap(), PairMaps.pairsToMap(new ArrayList()));
        assertEquals(Collections.singletonMap("a", 1), PairMaps.pairsToMap(new ArrayList<>(List.of(new Pair<>("a", 1)))));
        Map m = PairMaps.pairsToMap(new ArrayList<>(List.of(new Pair<>("b", 1), new Pair<>("a", 2), new Pair<>("b", 3))));
        // Several pairs give a LinkedHashMap, with keys in first-seen order and the last value for
        // a repeated key.
        assertTrue(m instanceof LinkedHashMap);
        assertEquals("{b=3, a=2}", m.toString());
    }

    @Test
    public void lazyRunsOnceAndRetriesAfterThrowAndResultFailure() {
        // A one-element array serves as a counter the lambda can change, since captured locals
        // must be effectively final.
        int[] runs = {0};
        Lazy<String> lazy = new Lazy<>(() -> {
            if (++runs[0] == 1) throw new IllegalStateException();
            return "v" + runs[0];
        });
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        // toString did not run the supplier.
        assertEquals(0, runs[0]);
        // A throwing first run is not remembered. The next getValue runs again and gets "v2",
        // after which the value is kept and runs stays at 2.
        assertThrows(IllegalStateException.class, lazy::getValue);
        assertEquals("v2", lazy.getValue());
        assertEquals("v2", lazy.getValue());
        assertEquals("v2", lazy.toString());
        assertEquals(2, runs[0]);
        Exception e = new Exception("x");
        Result.Failure f = new Result.Failure(e);
        assertSame(e, Result.exceptionOrNull(f));
        assertNull(Result.exceptionOrNull("ok"));
        assertNull(Result.exceptionOrNull(null));
        assertEquals(new Result.Failure(e), f);
        // Equality goes by the exception object. A new Exception with the same message is a
        // different object, since Exception does not override equals.
        assertNotEquals(new Result.Failure(new Exception("x")), f);
        assertEquals("Failure(java.lang.Exception: x)", f.toString());
    }

    @Test
    public void resolvedIdCacheAsksOncePerVersion() {
        Context ctx = RuntimeEnvironment.getApplication();
        ResolvedIdCache cache = new ResolvedIdCache();
        // Version 0 answers 0 and stores nothing.
        assertEquals(0, cache.resolveColumns(ctx, new BinderWrapper(null, 0)));
        assertEquals(0, cache.cache.size());
        // Google Play services is not installed here, so a miss is answered 9 (service invalid).
        assertEquals(9, cache.resolveColumns(ctx, new BinderWrapper(null, 2)));
        assertEquals(9, cache.cache.get(2));
        cache.cache.put(2, 5);
        // A stored value is returned as is: 5 rather than the 9 a lookup gave.
        assertEquals(5, cache.resolveColumns(ctx, new BinderWrapper(null, 2)));
        cache.cache.put(1, -1);
        // A stored -1 is not returned; version 1 gets 9.
        assertEquals(9, cache.resolveColumns(ctx, new BinderWrapper(null, 1)));
        cache.cache.put(10, 0);
        assertEquals(0, cache.resolveColumns(ctx, new BinderWrapper(null, 3)));
        assertEquals(9, cache.resolveColumns(ctx, new BinderWrapper(null, 11)));
    }

    @Test
    public void buttonBackgroundHelperBuildsAndUpdatesLayers() {
        MaterialButton button = new MaterialButton(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
        ButtonBackgroundHelper helper = new ButtonBackgroundHelper(button, ShapeAppearanceModel.builder().setAllCornerSizes(8f).build());
        helper.strokeWidth = 3;
        helper.strokeColor = ColorStateList.valueOf(Color.RED);
        helper.rippleColor = ColorStateList.valueOf(Color.BLUE);
        // Padding is set before setInsets, and the insets are added to it: top 12 + 6 = 18 and
        // bottom 14 + 10 = 24, with start and end unchanged.
        button.setPaddingRelative(3, 12, 5, 14);
        helper.setInsets(6, 10);
        RippleDrawable ripple = (RippleDrawable) button.getBackground();
        assertSame(helper.rippleDrawable, ripple);
        Rect insets = new Rect();
        ((InsetDrawable) ripple.getDrawable(0)).getPadding(insets);
        assertEquals(new Rect(0, 6, 0, 10), insets);
        assertEquals(2, ((LayerDrawable) ((InsetDrawable) ripple.getDrawable(0)).getDrawable()).getNumberOfLayers());
        MaterialShapeDrawable main = helper.getShapeDrawable(false), surface = helper.getShapeDrawable(true);
        assertEquals(3f, main.getStrokeWidth(), 0);
        assertEquals(helper.strokeColor, main.getStrokeColor());
        assertEquals(3f, surface.getStrokeWidth(), 0);
        assertEquals(new Rect(3, 18, 5, 24), new Rect(button.getPaddingStart(), button.getPaddingTop(), button.getPaddingEnd(), button.getPaddingBottom()));
        helper.setInsets(4, 10);
        // Moving the top inset from 6 to 4 shifts the top padding by the difference, 18 - 2 = 16.
        // The bottom stays at 24 because its inset did not change.
        assertEquals(16, button.getPaddingTop());
        assertEquals(24, button.getPaddingBottom());
        ShapeAppearanceModel round = ShapeAppearanceModel.builder().setAllCornerSizes(20f).build();
        helper.setShapeAppearance(round);
        assertSame(round, helper.getShapeDrawable(false).getShapeAppearanceModel());
        // A single call must reach both shape drawables and the stroke shape.
        assertSame(round, helper.getShapeDrawable(true).getShapeAppearanceModel());
        assertSame(round, helper.getStrokeShape().getShapeAppearanceModel());
        helper.strokeWidth = 5;
        helper.strokeColor = ColorStateList.valueOf(Color.GREEN);
        helper.useSurfaceColor = true;
        helper.updateTint();
        assertEquals(5f, helper.getShapeDrawable(false).getStrokeWidth(), 0);
        assertEquals(Color.GREEN, helper.getShapeDrawable(false).getStrokeColor().getDefaultColor());
        // With useSurfaceColor set, updateTint gives the surface drawable a white stroke, while
        // the main drawable takes the new width and colour.
        assertEquals(Color.WHITE, helper.getShapeDrawable(true).getStrokeColor().getDefaultColor());
    }
}
