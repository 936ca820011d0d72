// Stand-in for PickDateTime (com.aitangba.pickdatetime, aitangba, JitPack only, not served by the registry):
// told whenever the date shown by a DateTimePickerView changes.
package com.aitangba.pickdatetime;

import java.util.Date;

public interface OnChangeListener {
    void onChanged(Date date);
}
