package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import uz.photostream.app.R;

/**
 * Variant 0 draws the AM label; any other value draws the PM label.
 */
public final class TimePeriodContent
  implements Function3
{
  public final int variant;
  public final PickerState pickerState;
  public final TextStyleData textStyle;
  
  public TimePeriodContent(PickerState paramPickerState, TextStyleData paramTextStyle, int paramInt)
  {
    variant = paramInt;
    pickerState = paramPickerState;
    textStyle = paramTextStyle;
  }
  
  @Override
  public final Object invoke(Object paramObject1, Object paramObject2, Object paramObject3)
  {
    int i = variant;
    boolean bool1 = false;
    PickerState localPickerState = pickerState;
    switch (i)
    {
    case 0: 
    {
      ContentScope localScope = (ContentScope)paramObject1;
      Composer localComposer = (Composer)paramObject2;
      int k = ((Integer)paramObject3).intValue();
      boolean bool2 = bool1;
      // The group runs when the masked bits differ from 16; otherwise shouldExecute decides from
      // bit 0.
      if ((k & 0x11) != 16) {
        bool2 = true;
      }
      k &= 0x1;
      ComposerImpl localImpl = (ComposerImpl)localComposer;
      if (!localImpl.shouldExecute(k, bool2))
      {
        localImpl.skipToGroupEnd();
      }
      else
      {
        boolean bool = PickerStates.isPmSelected(localPickerState);
        TextStyleData localStyle = textStyle;
        // The AM label gets the selected weight whenever PM is not selected.
        if (!bool) {
          localStyle = TextStyleData.copy(localStyle, 0L, 0L, FontWeights.selected, null, 0L, 0L, null, 16777211);
        }
        TextComposables.text(StringResources.get(localImpl, R.string.m3c_time_picker_am), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, localStyle, localImpl, 0, 0, 131070);
      }
      return Unit.INSTANCE;
    }
    default: 
    {
      ContentScope localScope = (ContentScope)paramObject1;
      Composer localComposer = (Composer)paramObject2;
      int k = ((Integer)paramObject3).intValue();
      boolean bool2 = bool1;
      if ((k & 0x11) != 16) {
        bool2 = true;
      }
      k &= 0x1;
      ComposerImpl localImpl = (ComposerImpl)localComposer;
      if (!localImpl.shouldExecute(k, bool2))
      {
        localImpl.skipToGroupEnd();
      }
      else
      {
        boolean bool = PickerStates.isPmSelected(localPickerState);
        TextStyleData localStyle = textStyle;
        // The PM label gets the selected weight only while PM is selected.
        if (bool) {
          localStyle = TextStyleData.copy(localStyle, 0L, 0L, FontWeights.selected, null, 0L, 0L, null, 16777211);
        }
        TextComposables.text(StringResources.get(localImpl, R.string.m3c_time_picker_pm), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, localStyle, localImpl, 0, 0, 131070);
      }
      return Unit.INSTANCE;
    }
    }
  }
}
