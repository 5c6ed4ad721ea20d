/*
 * Provides composable list-item pieces. ListItem wraps each provided slot in a remembered lambda
 * built with the colors, then draws a Surface with the colors' container and content colors and
 * the given elevations; its content lambda receives all five slots. ListItemLayout emits one
 * layout node holding the five slots in a fixed order, measured by a remembered policy that shares
 * a remembered BarItemsState, and computeHeight gives the height rule by line count.
 * ProvideTextStyleFromToken resolves a typography style by index and provides it, with a color, to
 * its content. Each composable can skip its body when no argument changed, and each registers a
 * restart lambda that calls it again with the same arguments.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;

import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ComposeHelpers {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
        // Reading the lazy flag forces it to initialise when this class loads; each value is only
        // null-checked and otherwise discarded.
        Lazy flag = RuntimeFlags.flag;
        ((Boolean) flag.getValue()).getClass();
        ((Boolean) flag.getValue()).getClass();
    }

    /**
     * headlineContent is required; any other slot may be null, in which case it is passed on as
     * null rather than replaced.
     */
    public static final void ListItem(ComposableBlock headlineContent, UiModifier modifier, Function2 overlineContent,
            Function2 supportingContent, Function2 leadingContent, Function2 trailingContent, BarColors colors,
            float tonalElevation, float shadowElevation, ComposerApi composer, int changed) {
        ComposerEngine engine = (ComposerEngine) composer;
        engine.startRestartGroup(487133126);
        // Each parameter owns a 3-bit field, and the larger constant marks it changed. headlineContent is
        // not checked here, so its field comes from changed as passed in.
        int dirty = changed | (engine.changed(modifier) ? 32 : 16) | (engine.changedInstance(overlineContent) ? 256 : 128)
                | (engine.changedInstance(supportingContent) ? 2048 : 1024) | (engine.changedInstance(leadingContent) ? 16384 : 8192)
                | (engine.changedInstance(trailingContent) ? 131072 : 65536) | (engine.changed(colors) ? 1048576 : 524288)
                | (engine.changedFloat(tonalElevation) ? 8388608 : 4194304)
                | (engine.changedFloat(shadowElevation) ? 67108864 : 33554432);
        // Example: if only modifier changed, dirty holds 32 instead of 16, bit 4 is clear, the
        // masked value differs from 38347922, and the body runs. The body can be skipped only when
        // every field carries its smaller, unchanged constant and bit 0 is clear.
        if (engine.shouldExecute(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            engine.startDefaults();
            // When bit 0 of changed is set and the defaults are valid, the defaults group is
            // skipped; the group computes nothing either way.
            if ((changed & 1) != 0 && !engine.getDefaultsInvalid()) {
                engine.skipToGroupEnd();
            }
            engine.endDefaults();
            // The headline is always wrapped, so it is the only slot passed on to the content
            // lambda that is never null.
            ComposableBlock headline = ComposableLambdas.rememberLambda(629852750, new IndexedLambda(colors, 18, headlineContent), engine);
            ComposableBlock trailing = null;
            ComposableBlock supporting;
            // Each optional slot opens a replace group with one key when null and the neighbouring
            // key when present, so the composer can tell which branch ran last time; the null
            // branch still opens and closes an empty group.
            if (supportingContent == null) {
                engine.startReplaceGroup(-510700881);
                engine.endGroup(false);
                supporting = null;
            } else {
                engine.startReplaceGroup(-510700880);
                supporting = ComposableLambdas.rememberLambda(-1291211644, new BarSlotLambda(colors, supportingContent, 0), engine);
                engine.endGroup(false);
            }
            ComposableBlock overline;
            if (overlineContent == null) {
                engine.startReplaceGroup(-510294874);
                engine.endGroup(false);
                overline = null;
            } else {
                engine.startReplaceGroup(-510294873);
                overline = ComposableLambdas.rememberLambda(372414991, new BarSlotLambda(colors, overlineContent, 1), engine);
                engine.endGroup(false);
            }
            ComposableBlock leading;
            if (leadingContent == null) {
                engine.startReplaceGroup(-509967545);
                engine.endGroup(false);
                leading = null;
            } else {
                engine.startReplaceGroup(-509967544);
                leading = ComposableLambdas.rememberLambda(449548451, new BarSlotLambda(colors, leadingContent, 2), engine);
                engine.endGroup(false);
            }
            if (trailingContent == null) {
                engine.startReplaceGroup(-509423836);
                engine.endGroup(false);
            } else {
                engine.startReplaceGroup(-509423835);
                trailing = ComposableLambdas.rememberLambda(1946411067, new BarSlotLambda(colors, trailingContent, 3), engine);
                engine.endGroup(false);
            }
            // IndexedFunction(6) is created on first composition and then reused from the slot
            // table, so the semantics block keeps its identity across recompositions.
            Object remembered = engine.rememberedValue();
            if (remembered == ComposerDefaults.EMPTY) {
                remembered = new IndexedFunction(6);
                engine.updateRememberedValue(remembered);
            }
            Function1 semanticsBlock = (Function1) remembered;
            // The semantics modifier comes first, and the caller's modifier is chained after it.
            UiModifier listItemModifier = SemanticsModifiers.withSemantics(ModifierCompanion.INSTANCE, true, semanticsBlock).then(modifier);
            ShapeValue shape = ShapeTokens.resolve(engine, 13);
            long containerColor = colors.containerColor;
            long contentColor = colors.contentColor;
            ComposableBlock content = ComposableLambdas.rememberLambda(1192488737,
                    new BarContentLambda(leading, trailing, headline, overline, supporting), engine);
            // dirty >> 9 moves the tonalElevation field (bits 22-24) to bits 13-15 and the
            // shadowElevation field (bits 25-27) to bits 16-18; the two masks keep only these for
            // the surface call's changed flags and drop the other fields.
            int shifted = dirty >> 9;
            SurfaceLayout.surface(listItemModifier, shape, containerColor, contentColor, tonalElevation, shadowElevation, null, content,
                    engine, 0xe000 & shifted | 0xc00000 | shifted & 0x70000, 64);
        } else {
            engine.skipToGroupEnd();
        }
        RestartScope scope = engine.endRestartGroup();
        if (scope != null) {
            // The restart lambda reruns ListItem with the same arguments and the original changed
            // value, not the computed dirty.
            scope.updateBlock = new TopBarRestartLambda(headlineContent, modifier, overlineContent, supportingContent,
                    leadingContent, trailingContent, colors, tonalElevation, shadowElevation, changed);
        }
    }

    /**
     * The parameter order here differs from the slot order used in the layout below: leading and
     * trailing come first.
     */
    public static final void ListItemLayout(Function2 leading, Function2 trailing, ComposableBlock headline, Function2 overline,
            Function2 supporting, ComposerApi composer, int changed) {
        ComposerEngine engine = (ComposerEngine) composer;
        engine.startRestartGroup(-61277522);
        int dirty = changed | (engine.changedInstance(leading) ? 4 : 2) | (engine.changedInstance(trailing) ? 32 : 16)
                | (engine.changedInstance(overline) ? 2048 : 1024) | (engine.changedInstance(supporting) ? 16384 : 8192);
        // Same skip rule over five fields. headline's field at bits 7-9 comes only from changed.
        if (engine.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            // Both remembered values are read in this call order on every composition;
            // BarItemsState and the policy are each created once, so the policy always holds the
            // same state object.
            Object remembered = engine.rememberedValue();
            ComposeSentinels empty = ComposerDefaults.EMPTY;
            if (remembered == empty) {
                remembered = new BarItemsState();
                engine.updateRememberedValue(remembered);
            }
            BarItemsState state = (BarItemsState) remembered;
            // Missing slots are replaced by empty placeholders so the layout always gets five children
            List slots = CollectionsKt.listOf(new Function2[]{headline, overline == null ? EmptySlots.emptyOverline : overline,
                    supporting == null ? EmptySlots.emptySupporting : supporting, leading == null ? EmptySlots.emptyLeading : leading,
                    trailing == null ? EmptySlots.emptyTrailing : trailing});
            SlotListContent slotContent = new SlotListContent(slots, 0);
            ComposableBlock content = new ComposableBlock(1271844412, true, slotContent);
            Object rememberedPolicy = engine.rememberedValue();
            if (rememberedPolicy == empty) {
                rememberedPolicy = new BarItemsMeasurePolicy(state);
                engine.updateRememberedValue(rememberedPolicy);
            }
            LayoutPolicy policy = (LayoutPolicy) rememberedPolicy;
            // The compound key hash, local map and materialised modifier are computed before the
            // node group starts and are written into it below.
            int keyHash = Long.hashCode(engine.compoundKeyHash);
            LocalValueMap localMap = engine.currentCompositionLocalMap();
            UiModifier modifier = ModifierMaterializer.materialize(engine, ModifierCompanion.INSTANCE);
            UiNodeFactory.INSTANCE.getClass();
            engine.startReusableNode();
            // A new LayoutNode is created only while inserting; on recomposition the existing node
            // is reused.
            if (engine.inserting) {
                engine.createNode(LayoutNode.Constructor);
            } else {
                engine.useNode();
            }
            NodeUpdater.set(engine, policy, ComposeSentinels.setMeasurePolicy);
            NodeUpdater.set(engine, localMap, ComposeSentinels.setLocalMap);
            NodeUpdater.set(engine, keyHash, ComposeSentinels.setKeyHash);
            NodeUpdater.commitNode(engine);
            // The modifier is set only after commitNode, unlike the policy, local map and key
            // hash.
            NodeUpdater.set(engine, modifier, ComposeSentinels.setModifier);
            // The content runs inside the node group, so the five slots become children of this
            // node.
            NodeContent.runContent(0, content, engine, true);
        } else {
            engine.skipToGroupEnd();
        }
        RestartScope scope = engine.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new BarContentLambda(leading, trailing, headline, overline, supporting, changed);
        }
    }

    public static final void ProvideTextStyleFromToken(long color, int styleIndex, Function2 content, ComposerApi composer, int changed) {
        ComposerEngine engine = (ComposerEngine) composer;
        engine.startRestartGroup(1222481856);
        int dirty = (engine.changedLong(color) ? 4 : 2) | changed | (engine.changedInt(styleIndex) ? 32 : 16)
                | (engine.changedInstance(content) ? 256 : 128);
        // Mask 0x93 keeps bit 0 and the unchanged bits of the three fields; the value 146 means
        // all three are unchanged.
        if (engine.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // dirty & 0x38e forwards the color field (bits 1-3) and the content field (bits 7-9)
            // and drops the styleIndex field, because a resolved style object is passed in its
            // place.
            ComposeUtils.provideColorAndStyle(color, TypographyTokens.styleFor(engine, styleIndex), content, engine, dirty & 0x38e);
        } else {
            engine.skipToGroupEnd();
        }
        RestartScope scope = engine.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TextStyleBoxRestartLambda(color, styleIndex, content, changed);
        }
    }

    /**
     * Example: lineCount 2 at density 2 gives a 144 px minimum. With leading 80, text slots
     * 30+40+0, trailing 50 and padding 32, the content height is 112, so the result is 144 unless
     * the constraints' minimum is larger or their maximum smaller.
     */
    public static final int computeHeight(DensityScope density, int leadingHeight, int trailingHeight, int overlineHeight,
            int headlineHeight, int supportingHeight, int lineCount, int verticalPadding, long constraints) {
        // Any lineCount other than 1 or 2, including 0 or 3 and above, uses 88 dp.
        float minHeightDp = 88.0f;
        if (lineCount == 1) {
            minHeightDp = 56.0f;
        } else if (lineCount == 2) {
            minHeightDp = 72.0f;
        }
        int minConstraint = ConstraintsUtil.minHeight(constraints);
        int minHeightPx = density.roundToPx(minHeightDp);
        // The text slots' heights add up while leading and trailing are compared against that sum;
        // the vertical padding is added once, to the tallest.
        int contentHeight = Math.max(leadingHeight, Math.max(overlineHeight + headlineHeight + supportingHeight, trailingHeight)) + verticalPadding;
        int height = Math.max(Math.max(minConstraint, minHeightPx), contentHeight);
        int maxConstraint = ConstraintsUtil.maxHeight(constraints);
        // The maximum height constraint wins over both the minimum height and the content height.
        return height > maxConstraint ? maxConstraint : height;
    }
}
