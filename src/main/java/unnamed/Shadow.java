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
  
  public Shadow(float paramFloat1, float paramFloat2, long paramLong1, long paramLong2, float paramFloat3, int paramInt)
  {
    radius = paramFloat1;
    spread = paramFloat2;
    offset = paramLong1;
    blendMode = paramInt;
    color = paramLong2;
    // Alpha is clamped to 0..1, so 1.4 is stored as 1.0.
    alpha = RangesKt.coerceIn(paramFloat3, 0.0F, 1.0F);
  }
  
  /**
   * Argument order differs from the main constructor: radius, color, spread, offset, alpha. The
   * blend mode is fixed at 3.
   */
  public Shadow(float paramFloat1, long paramLong1, float paramFloat2, long paramLong2, float paramFloat3)
  {
    // 16L marks an unspecified color
    this(paramFloat1, paramFloat2, paramLong2, paramLong1 == 16L ? ColorValues.defaultColor : paramLong1, paramFloat3, 3);
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (this != paramObject)
    {
      if ((paramObject instanceof Shadow))
      {
        Shadow localShadow = (Shadow)paramObject;
        // Radius and spread go through Dp.isEqualFloat and color through ColorValues.equal; offset, alpha and
        // blend mode use ==.
        if ((Dp.isEqualFloat(radius, localShadow.radius)) && (Dp.isEqualFloat(spread, localShadow.spread)) && (offset == localShadow.offset) && (alpha == localShadow.alpha) && (blendMode == localShadow.blendMode) && (ColorValues.equal(color, localShadow.color))) {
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
    // Combines the same fields that equals compares, using multiplier 31, so equal shadows hash
    // equally.
    int i = IntHashing.combine(blendMode, ValueSupport.hashFloat(alpha, LongHashing.combine(ValueSupport.hashFloat(spread, Float.hashCode(radius) * 31, 31), 31, offset), 31), 31);
    int j = ColorValues.stable;
    return LongHashing.combine(i, 31, color);
  }
  
  @Override
  public final String toString()
  {
    String str1 = Dp.toDpString(radius);
    String str2 = Dp.toDpString(spread);
    String str3 = OffsetValues.format(offset);
    String str4 = BlendModes.format(blendMode);
    String str5 = ColorValues.format(color);
    StringBuilder localStringBuilder = ValueSupport.newBuilder("Shadow(radius=", str1, ", spread=", str2, ", offset=");
    localStringBuilder.append(str3);
    localStringBuilder.append(", alpha=");
    localStringBuilder.append(alpha);
    localStringBuilder.append(", blendMode=");
    // Brush is always reported as null.
    return ValueSupport.finish(localStringBuilder, str4, ", color=", str5, ", brush=null)");
  }
}
