/*
 * Immutable value describing a drop shadow: radius, spread, offset, color, alpha and blend mode.
 * Alpha is clamped on construction, and equals, hashCode and toString all cover the same six
 * fields.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class Shadow
{
  public final int blendMode;
  public final long color;
  public final long offset;
  public final float radius;
  public final float spread;
  public final float alpha;
  
  public Shadow(float radius, float spread, long offset, long color, float alpha, int blendMode)
  {
    this.radius = radius;
    this.spread = spread;
    this.offset = offset;
    this.blendMode = blendMode;
    this.color = color;
    // Alpha outside 0 to 1 is clamped, so 1.4 becomes 1.0 and -0.2 becomes 0.0.
    this.alpha = RangesKt.coerceIn(alpha, 0.0F, 1.0F);
  }
  
  /**
   * The argument order differs from the primary constructor: color comes second and offset fourth,
   * and the blend mode is fixed at 3.
   */
  public Shadow(float radius, long color, float spread, long offset, float alpha)
  {
    // 16L marks an unspecified color
    this(radius, spread, offset, color == 16L ? ColorValues.defaultColor : color, alpha, 3);
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (this != other)
    {
      if ((other instanceof Shadow))
      {
        Shadow shadow = (Shadow)other;
        // Radius and spread go through Dp.isEqualFloat and color through ColorValues.equal; offset, alpha and
        // blend mode use ==.
        if ((Dp.isEqualFloat(radius, shadow.radius)) && (Dp.isEqualFloat(spread, shadow.spread)) && (offset == shadow.offset) && (alpha == shadow.alpha) && (blendMode == shadow.blendMode) && (ColorValues.equal(color, shadow.color))) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public final int hashCode()
  {
    // Fields are folded in the order radius, spread, offset, alpha, blend mode, color, with
    // multiplier 31 at each step.
    int hash = IntHashing.combine(blendMode, ValueSupport.hashFloat(alpha, LongHashing.combine(ValueSupport.hashFloat(spread, Float.hashCode(radius) * 31, 31), 31, offset), 31), 31);
    return LongHashing.combine(hash, 31, color);
  }
  
  @Override
  public final String toString()
  {
    String radiusText = Dp.toDpString(radius);
    String spreadText = Dp.toDpString(spread);
    String offsetText = OffsetValues.format(offset);
    String blendModeText = BlendModes.format(blendMode);
    String colorText = ColorValues.format(color);
    StringBuilder builder = ValueSupport.newBuilder("Shadow(radius=", radiusText, ", spread=", spreadText, ", offset=");
    builder.append(offsetText);
    builder.append(", alpha=");
    builder.append(alpha);
    builder.append(", blendMode=");
    // The brush is always printed as null, since the class holds none.
    return ValueSupport.finish(builder, blendModeText, ", color=", colorText, ", brush=null)");
  }
}
