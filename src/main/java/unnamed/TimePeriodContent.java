/*
 * Composable lambda drawing one label of a time period selector: variant 0 shows the AM string and
 * any other variant the PM string. Both read the shared PickerState and switch the base text style
 * to FontWeights.selected when their own period is the chosen one. The scope argument is cast but
 * never read.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import uz.photostream.app.R;

public final class TimePeriodContent
  implements Function3
{
  public final int variant;
  public final PickerState pickerState;
  public final TextStyleData textStyle;
  
  public TimePeriodContent(PickerState pickerState, TextStyleData textStyle, int variant)
  {
    this.variant = variant;
    this.pickerState = pickerState;
    this.textStyle = textStyle;
  }
  
  @Override
  public final Object invoke(Object scopeArg, Object composerArg, Object changedArg)
  {
    boolean runGroupDefault = false;
    PickerState state = pickerState;
    switch (variant)
    {
    case 0: 
    {
      ContentScope scope = (ContentScope)scopeArg;
      ComposerApi composer = (ComposerApi)composerArg;
      int changedFlags = ((Integer)changedArg).intValue();
      boolean runGroup = runGroupDefault;
      // The group runs when the changed flags masked with 0x11 are not 16, and otherwise only if
      // the composer's shouldExecute still asks for it; when skipped, the composer jumps to the
      // group end.
      if ((changedFlags & 0x11) != 16) {
        runGroup = true;
      }
      changedFlags &= 0x1;
      ComposerEngine composerImpl = (ComposerEngine)composer;
      if (!composerImpl.shouldExecute(changedFlags, runGroup))
      {
        composerImpl.skipToGroupEnd();
      }
      else
      {
        boolean pmSelected = PickerStates.isPmSelected(state);
        TextStyleData style = textStyle;
        // AM gets the selected weight when PM is not selected.
        if (!pmSelected) {
          style = TextStyleData.copy(style, 0L, 0L, FontWeights.selected, null, 0L, 0L, null, 16777211);
        }
        TextComposables.text(StringResources.get(composerImpl, R.string.m3c_time_picker_am), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 0, 0, 131070);
      }
      return Unit.INSTANCE;
    }
    default: 
    {
      ContentScope scope = (ContentScope)scopeArg;
      ComposerApi composer = (ComposerApi)composerArg;
      int changedFlags = ((Integer)changedArg).intValue();
      boolean runGroup = runGroupDefault;
      if ((changedFlags & 0x11) != 16) {
        runGroup = true;
      }
      changedFlags &= 0x1;
      ComposerEngine composerImpl = (ComposerEngine)composer;
      if (!composerImpl.shouldExecute(changedFlags, runGroup))
      {
        composerImpl.skipToGroupEnd();
      }
      else
      {
        boolean pmSelected = PickerStates.isPmSelected(state);
        TextStyleData style = textStyle;
        // PM gets the selected weight only when it is selected, the mirror of variant 0.
        if (pmSelected) {
          style = TextStyleData.copy(style, 0L, 0L, FontWeights.selected, null, 0L, 0L, null, 16777211);
        }
        TextComposables.text(StringResources.get(composerImpl, R.string.m3c_time_picker_pm), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 0, 0, 131070);
      }
      return Unit.INSTANCE;
    }
    }
  }
}
