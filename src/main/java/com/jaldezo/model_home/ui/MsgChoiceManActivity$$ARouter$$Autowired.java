/*
 * Copies the "position" and "isFlag" intent extras into a MsgChoiceManActivity's fields when
 * ARouter injects it. A missing extra leaves the field at its current value, so that value acts as
 * the default.
 */
package com.jaldezo.model_home.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MsgChoiceManActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every inject, but neither primitive field needs
    // it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MsgChoiceManActivity substitute = (MsgChoiceManActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.isFlag = substitute.getIntent().getBooleanExtra("isFlag", substitute.isFlag);
  }
}
