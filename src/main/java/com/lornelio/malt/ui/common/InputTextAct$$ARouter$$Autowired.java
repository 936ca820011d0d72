/*
 * Fills InputTextAct's routed fields from its launching Intent, one extra per field. Boolean and
 * int extras fall back to the field's current value, so isShowRelations stays false and
 * mInputLimit stays 0 when absent; string extras become null when absent.
 */
package com.lornelio.malt.ui.common;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InputTextAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InputTextAct substitute = (InputTextAct)target;
    substitute.isShowRelations = substitute.getIntent().getBooleanExtra("model_bool_key", substitute.isShowRelations);
    substitute.mActTitle = substitute.getIntent().getStringExtra("act_title");
    substitute.mInputLimit = substitute.getIntent().getIntExtra("input_len", substitute.mInputLimit);
    substitute.mInputHint = substitute.getIntent().getStringExtra("input_hint");
    substitute.mInputTips = substitute.getIntent().getStringExtra("input_tips");
    // The keys cross over: "input_instruction" fills mTips, while "input_tips" fills mInputTips.
    substitute.mTips = substitute.getIntent().getStringExtra("input_instruction");
    substitute.mInputValue = substitute.getIntent().getStringExtra("input_default");
  }
}
