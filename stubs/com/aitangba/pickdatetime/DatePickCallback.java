// Stand-in for PickDateTime (com.aitangba.pickdatetime, aitangba, JitPack only, not served by the registry):
// told which date was picked.
package com.aitangba.pickdatetime;

import java.util.Date;

public interface DatePickCallback {
    void onDatePicked(Date date);
}
