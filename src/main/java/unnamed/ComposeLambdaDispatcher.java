/*
 * Acts as one Function2 object for many Compose content bodies and a string-joining step, and the
 * index given at construction picks which body runs. Indexes 0 to 2 join two values into a
 * comma-separated string. Indexes 3 to 28 and the default case each render one text, icon or top
 * bar through the Composer passed as the first argument. Every rendering body follows the same
 * pattern: decode the Integer flags, ask the composer whether to run, and otherwise call
 * skipToGroupEnd. Icon bodies build their vector on first use and keep it in a static holder that
 * later calls reuse.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One class covers every body, and an instance's behaviour comes entirely from index, so adding a
 * body means adding a case and constructing with its number.
 */
public final class ComposeLambdaDispatcher implements Function2 {

    /**
     * Fixed at construction. Values 0 to 28 select a numbered case, and any other value, negative
     * ones included, falls through to the default body without any range check.
     */
    public final int index;

    public ComposeLambdaDispatcher(int index) {
        this.index = index;
    }

    /**
     * Returns a value for indexes 0 to 2 and Unit.INSTANCE for every other index, whether it
     * rendered or skipped.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        // Declared once outside the switch and starting true, because each call reaches just one
        // case. The rendering cases only clear it when the low two bits of flags read 2, and case
        // 3 assigns it both ways with the same effect.
        boolean active = true;
        switch (this.index) {
            case 0:
            case 1:
            case 2: {
                // The first argument is the text built so far and the second is the next value:
                // ("", "A") gives "A" and ("A", "B") gives "A, B".
                String prefix = (String) first;
                Object part = second;
                // getClass() on a null reference throws NullPointerException, so a null prefix or
                // part fails here before any joining happens.
                prefix.getClass();
                part.getClass();
                // An empty prefix means nothing has been joined yet, so no leading ", " is written
                // and part is only converted with toString().
                if (prefix.length() == 0) {
                    return part.toString();
                }
                return prefix + ", " + part;
            }
            case 3: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                // Bit 0 of flags is passed to shouldExecute as the changed value. For example,
                // flags 2 gives active false and changed 0, the one combination where the composer
                // may skip; flags 0, 1 or 3 all make active true.
                int changed = flags & 1;
                if ((flags & 3) != 2) {
                    active = true;
                } else {
                    active = false;
                }
                // When shouldExecute returns false the body emits nothing, and skipToGroupEnd
                // leaves this group's previously composed content in place.
                if (composer.shouldExecute(active, changed)) {
                    // The refresh vector is built by the first call that finds the holder empty
                    // and is stored in RefreshIconHolder.cached; later calls find it non-null and
                    // skip the whole construction.
                    ImageVector icon = RefreshIconHolder.cached;
                    if (icon == null) {
                        VectorIconBuilder builder = new VectorIconBuilder("Filled.Refresh");
                        int fillType = PathFillDefaults.fillType;
                        SolidFill fill = new SolidFill(ColorValues.defaultFill);
                        IconPathBuilder path = new IconPathBuilder(1, false);
                        // Read as offsets from the current point, the outline runs from (17.65,
                        // 6.35) to (12, 4), (4.01, 12), (12, 20) and (19.73, 14). The -2.08 step
                        // lands on (17.65, 14), and the inner arc goes back through (12, 18), (6,
                        // 12), (12, 6) and (16.22, 7.78) to (13, 11), (20, 11), (20, 4) and the
                        // start point, which close() joins.
                        path.moveTo(17.65f, 6.35f);
                        // Added straight to the node list as an absolute CurveTo, so its end point
                        // (12, 4) is not offset by the current point.
                        path.nodes.add(new PathNode.CurveTo(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f));
                        path.curveToRelative(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f);
                        path.reflectiveCurveToRelative(3.57f, 8.0f, 7.99f, 8.0f);
                        path.curveToRelative(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f);
                        path.horizontalLineToRelative(-2.08f);
                        path.curveToRelative(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f);
                        path.curveToRelative(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f);
                        path.reflectiveCurveToRelative(2.69f, -6.0f, 6.0f, -6.0f);
                        path.curveToRelative(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f);
                        path.lineTo(13.0f, 11.0f);
                        path.horizontalLineToRelative(7.0f);
                        // VerticalTo takes an absolute y: x stays 20 and y becomes 4, from where
                        // lineToRelative(-2.35, 2.35) reaches exactly (17.65, 6.35) again.
                        path.nodes.add(new PathNode.VerticalTo(4.0f));
                        path.lineToRelative(-2.35f, 2.35f);
                        path.close();
                        // addPath receives the builder's node list and the solid fill, and build()
                        // runs only after the path is added.
                        VectorIconBuilder.addPath(builder, path.nodes, fill);
                        icon = builder.build();
                        RefreshIconHolder.cached = icon;
                    }
                    // Unlike the other icon cases, which pass null and 0 here, this one passes
                    // "Retake" and ColorValues.accentTint.
                    IconRenderer.render(icon, "Retake", null, ColorValues.accentTint, composer, 3120, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    // Renders the app title with TextWeights.strong, while the plain text cases
                    // pass null in that position.
                    TextRenderer.render("NEETScan Pro", null, 0, 0, TextWeights.strong, 0, null, 0, 0, false, 0, 0, null, composer, 24582, 0, 8174);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    // The same CompositionLocal is consumed three times: once for the container
                    // color, once for the title color, and once for the scheme that carries the
                    // cached defaults.
                    CompositionLocal<ColorScheme> colorsKey = ThemeColorTokens.localColors;
                    long container = ThemeColorTokens.mainColor(composer.consume(colorsKey));
                    long title = ThemeColorTokens.contentColor(composer.consume(colorsKey));
                    long override = ColorValues.overrideColor;
                    ColorScheme colors = composer.consume(colorsKey);
                    // barColors returns defaults already stored on this ColorScheme. Null means
                    // none exist yet, so they are built from tokens and stored with setBarColors,
                    // and later calls with the same scheme reuse them.
                    BarColors defaults = ThemeColorTokens.barColors(colors);
                    if (defaults == null) {
                        long containerDefault = ThemeColorTokens.fromToken(colors, 35);
                        long scrolledDefault = ThemeColorTokens.fromToken(colors, 37);
                        // The navigation-icon and title defaults both read token 18, so they start
                        // out as the same color.
                        long navigationDefault = ThemeColorTokens.fromToken(colors, 18);
                        long titleDefault = ThemeColorTokens.fromToken(colors, 18);
                        defaults = new BarColors(containerDefault, scrolledDefault, navigationDefault, titleDefault, ThemeColorTokens.fromToken(colors, 19));
                        ThemeColorTokens.setBarColors(colors, defaults);
                    }
                    // 16 marks an unspecified color, which falls back to the theme default
                    if (container == 16) {
                        container = defaults.container;
                    }
                    // Scrolled, navigation and action colors all follow override whenever it is
                    // set. Only when override is 16 do they take their defaults; for example,
                    // override 16 gives scrolled = defaults.scrolledContainer.
                    long scrolled = override != 16 ? override : defaults.scrolledContainer;
                    long navigation = override != 16 ? override : defaults.navigationIcon;
                    // Title falls back on its own value, not on override: a title of 16 takes
                    // defaults.title even when override is set.
                    if (title == 16) {
                        title = defaults.title;
                    }
                    long action = override == 16 ? defaults.action : override;
                    // The five resolved colors go into a new BarColors, so the cached defaults
                    // object is never modified.
                    TopBars.render(BarTitles.header, null, null, null, 0.0f, null, new BarColors(container, scrolled, navigation, title, action), composer, 6, 190);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    // Plain text cases like this one pass only the string and the composer, with
                    // null, 0 or false for every styling argument.
                    TextRenderer.render("Search test, student name or roll...", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    // The search vector is cached the same way as the refresh icon, in its own
                    // holder, SearchIconHolder.cached.
                    ImageVector icon = SearchIconHolder.cached;
                    if (icon == null) {
                        VectorIconBuilder builder = new VectorIconBuilder("Filled.Search");
                        int fillType = PathFillDefaults.fillType;
                        SolidFill fill = new SolidFill(ColorValues.defaultFill);
                        IconPathBuilder path = new IconPathBuilder(1, false);
                        // The outer subpath runs from (15.5, 14) to (14.71, 14) and (14.43,
                        // 13.73), curves round through (16, 9.5), (9.5, 3), (3, 9.5) and (9.5, 16)
                        // to (13.73, 14.43), then goes to (14, 14.71), (14, 15.5), (19, 20.49),
                        // (20.49, 19) and back to (15.5, 14).
                        path.moveTo(15.5f, 14.0f);
                        path.horizontalLineToRelative(-0.79f);
                        path.lineToRelative(-0.28f, -0.27f);
                        path.nodes.add(new PathNode.CurveTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f));
                        path.nodes.add(new PathNode.CurveTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f));
                        // The reflective and CurveTo calls in this block end on absolute points,
                        // which is why the loop closes on (9.5, 16) without adding offsets.
                        path.reflectiveCurveTo(3.0f, 5.91f, 3.0f, 9.5f);
                        path.reflectiveCurveTo(5.91f, 16.0f, 9.5f, 16.0f);
                        path.curveToRelative(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f);
                        path.lineToRelative(0.27f, 0.28f);
                        path.verticalLineToRelative(0.79f);
                        path.lineToRelative(5.0f, 4.99f);
                        path.lineTo(20.49f, 19.0f);
                        path.lineToRelative(-4.99f, -5.0f);
                        path.close();
                        // The second subpath is a loop of radius 4.5 around (9.5, 9.5), passing
                        // (9.5, 14), (5, 9.5), (9.5, 5) and (14, 9.5). Both subpaths share one
                        // node list and one fill.
                        path.moveTo(9.5f, 14.0f);
                        path.nodes.add(new PathNode.CurveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f));
                        path.reflectiveCurveTo(7.01f, 5.0f, 9.5f, 5.0f);
                        path.reflectiveCurveTo(14.0f, 7.01f, 14.0f, 9.5f);
                        path.reflectiveCurveTo(11.99f, 14.0f, 9.5f, 14.0f);
                        path.close();
                        VectorIconBuilder.addPath(builder, path.nodes, fill);
                        icon = builder.build();
                        SearchIconHolder.cached = icon;
                    }
                    // Icons in cases 7, 10, 13 and 15 render with identical arguments and differ
                    // only in the vector passed.
                    IconRenderer.render(icon, null, null, 0, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    TextRenderer.render("Client Code", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    TextRenderer.render("e.g. northfield001", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    // The person vector is cached in PersonIconHolder.cached and built only while
                    // that holder is null.
                    ImageVector icon = PersonIconHolder.cached;
                    if (icon == null) {
                        VectorIconBuilder builder = new VectorIconBuilder("Filled.Person");
                        int fillType = PathFillDefaults.fillType;
                        SolidFill fill = new SolidFill(ColorValues.defaultFill);
                        IconPathBuilder path = new IconPathBuilder(1, false);
                        // The first subpath is a loop of radius 4 around (12, 8): from (12, 12) to
                        // (16, 8), (12, 4), (8, 8) and back.
                        path.moveTo(12.0f, 12.0f);
                        path.curveToRelative(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f);
                        path.reflectiveCurveToRelative(-1.79f, -4.0f, -4.0f, -4.0f);
                        path.reflectiveCurveToRelative(-4.0f, 1.79f, -4.0f, 4.0f);
                        path.reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f);
                        path.close();
                        // The second subpath spans x 4 to 20. It curves from (12, 14) to (4, 18),
                        // goes down to y 20, runs 16 units across to (20, 20), goes up to (20, 18)
                        // and curves back to (12, 14).
                        path.moveTo(12.0f, 14.0f);
                        path.curveToRelative(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f);
                        path.verticalLineToRelative(2.0f);
                        path.horizontalLineToRelative(16.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.curveToRelative(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f);
                        path.close();
                        VectorIconBuilder.addPath(builder, path.nodes, fill);
                        icon = builder.build();
                        PersonIconHolder.cached = icon;
                    }
                    IconRenderer.render(icon, null, null, 0, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    TextRenderer.render("Phone Number", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    TextRenderer.render("10-digit number", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    // The phone vector is cached in PhoneIconHolder.cached and built only while
                    // that holder is null.
                    ImageVector icon = PhoneIconHolder.cached;
                    if (icon == null) {
                        VectorIconBuilder builder = new VectorIconBuilder("Filled.Phone");
                        int fillType = PathFillDefaults.fillType;
                        SolidFill fill = new SolidFill(ColorValues.defaultFill);
                        IconPathBuilder path = new IconPathBuilder(1, false);
                        // Traced with offsets, the outline visits (13.21, 17.38), (15.41, 15.18),
                        // (16.43, 14.94), (20, 15.51), (21, 16.51), (21, 20), (20, 21), (3, 4),
                        // (4, 3), (7.5, 3), (8.5, 4), (9.07, 7.57) and (8.82, 8.59), and the final
                        // -2.2, 2.2 step lands back on (6.62, 10.79).
                        path.moveTo(6.62f, 10.79f);
                        path.curveToRelative(1.44f, 2.83f, 3.76f, 5.14f, 6.59f, 6.59f);
                        path.lineToRelative(2.2f, -2.2f);
                        path.curveToRelative(0.27f, -0.27f, 0.67f, -0.36f, 1.02f, -0.24f);
                        path.curveToRelative(1.12f, 0.37f, 2.33f, 0.57f, 3.57f, 0.57f);
                        path.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                        // VerticalTo is absolute here too: from (21, 16.51) it goes straight to y
                        // 20.
                        path.nodes.add(new PathNode.VerticalTo(20.0f));
                        path.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
                        path.curveToRelative(-9.39f, 0.0f, -17.0f, -7.61f, -17.0f, -17.0f);
                        path.curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
                        path.horizontalLineToRelative(3.5f);
                        path.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                        path.curveToRelative(0.0f, 1.25f, 0.2f, 2.45f, 0.57f, 3.57f);
                        path.curveToRelative(0.11f, 0.35f, 0.03f, 0.74f, -0.25f, 1.02f);
                        path.lineToRelative(-2.2f, 2.2f);
                        path.close();
                        VectorIconBuilder.addPath(builder, path.nodes, fill);
                        icon = builder.build();
                        PhoneIconHolder.cached = icon;
                    }
                    IconRenderer.render(icon, null, null, 0, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    TextRenderer.render("4-Digit PIN", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    // The lock vector is cached in LockIconHolder.cached and built only while that
                    // holder is null.
                    ImageVector icon = LockIconHolder.cached;
                    if (icon == null) {
                        VectorIconBuilder builder = new VectorIconBuilder("Filled.Lock");
                        int fillType = PathFillDefaults.fillType;
                        SolidFill fill = new SolidFill(ColorValues.defaultFill);
                        IconPathBuilder path = new IconPathBuilder(1, false);
                        // The outer subpath goes from (18, 8) to (17, 8), (17, 6), up through (12,
                        // 1) to (7, 6), then to (7, 8) and (6, 8). From there it rounds the
                        // corners at (4, 10), (4, 20), (6, 22), (18, 22) and (20, 20), and returns
                        // from (20, 10) to (18, 8).
                        path.moveTo(18.0f, 8.0f);
                        path.horizontalLineToRelative(-1.0f);
                        path.lineTo(17.0f, 6.0f);
                        path.curveToRelative(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f);
                        path.reflectiveCurveTo(7.0f, 3.24f, 7.0f, 6.0f);
                        path.verticalLineToRelative(2.0f);
                        path.lineTo(6.0f, 8.0f);
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path.verticalLineToRelative(10.0f);
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path.horizontalLineToRelative(12.0f);
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.lineTo(20.0f, 10.0f);
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        path.close();
                        // The second subpath is a loop of radius 2 around (12, 15), passing (12,
                        // 17), (10, 15), (12, 13) and (14, 15).
                        path.moveTo(12.0f, 17.0f);
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f);
                        path.reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f);
                        path.reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f);
                        path.reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f);
                        path.close();
                        // The third subpath spans x 8.9 to 15.1 between y 8 and an arc that peaks
                        // at (12, 2.9).
                        path.moveTo(15.1f, 8.0f);
                        path.lineTo(8.9f, 8.0f);
                        path.lineTo(8.9f, 6.0f);
                        path.curveToRelative(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f);
                        path.curveToRelative(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f);
                        path.verticalLineToRelative(2.0f);
                        path.close();
                        VectorIconBuilder.addPath(builder, path.nodes, fill);
                        icon = builder.build();
                        LockIconHolder.cached = icon;
                    }
                    IconRenderer.render(icon, null, null, 0, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    TextRenderer.render("Exit App", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    TextRenderer.render("Are you sure you want to logout or exit Northfield Coaching Institute Scan Pro?", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    TextRenderer.render("Student Result", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    // Cases 19, 20 and 27 render the same string with the same arguments, so their
                    // output is identical.
                    TextRenderer.render("⬅️", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    TextRenderer.render("⬅️", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    TextRenderer.render("📱", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    TextRenderer.render("📄", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    TextRenderer.render("Configuration Missing", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    TextRenderer.render("Active test or answer key not found. Please set up a test first.", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    TextRenderer.render("Clear All Data?", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    TextRenderer.render("This will permanently delete all scanned sheets and local results that haven't been synced to Firebase. Are you sure?", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    TextRenderer.render("⬅️", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    TextRenderer.render("🗑️", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) first;
                int flags = (Integer) second;
                int changed = flags & 1;
                if ((flags & 3) == 2) {
                    active = false;
                }
                if (composer.shouldExecute(active, changed)) {
                    // Reads titleLarge from the current LocalTypography, so this heading follows
                    // the theme's typography. Indexes 29 and up, and any negative index, land
                    // here.
                    TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge();
                    // Besides case 4, this is the only text call passing TextWeights.strong, and
                    // it is the only one that also passes a style and the argument 1.
                    TextRenderer.render("Batch Results", null, 0, 0, TextWeights.strong, 0, null, 0, 0, false, 1, 0, style, composer, 24582, 6, 3054);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
